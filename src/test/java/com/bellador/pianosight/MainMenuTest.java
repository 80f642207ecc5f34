/*
 * Checks the start screen: the high score it reads from the stored preferences, its Piano and
 * Guitar labels, and the clef dialog that Piano opens. Each clef item starts the piano game in its
 * own mode, and cancelling the dialog leaves the menu open.
 */
package com.bellador.pianosight;

import static com.bellador.pianosight.Play.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    @Test
    public void startScreenShowsStoredHighScoreAndBothGames() {
        mainmenu menu = launchMenu();
        // No high score is stored at the start of a test, so 0 is shown.
        assertEquals("0", text(menu, R.id.highscore));
        assertEquals("Piano", text(menu, R.id.piano));
        assertEquals("Guitar", text(menu, R.id.guitar));
        storeHighScore(12);
        assertEquals("12", text(launchMenu(), R.id.highscore));
    }

    @Test
    public void pianoAsksForClefThenStartsGameInThatClef() {
        mainmenu menu = launchMenu();
        tap(menu, R.id.piano);
        assertEquals("Select Clef", shadowOf(dialog()).getTitle());
        assertArrayEquals(new CharSequence[] {"Treble & Bass", "Treble", "Bass"}, shadowOf(dialog()).getItems());
        for (int item = 0; item < 3; item++) {
            piano(item);
            // Item positions 0, 1 and 2 set the static mode to 1, 2 and 3.
            assertEquals(item + 1, pianosight.mode);
        }
    }

    @Test
    public void dismissingClefChoiceStaysOnMenu() {
        mainmenu menu = launchMenu();
        tap(menu, R.id.piano);
        dialog().cancel();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void guitarStartsGuitarGameAndClosesMenu() {
        // The checks are inside guitar(): the started intent must name guitarsight and the menu
        // must be finishing.
        guitar();
    }
}
