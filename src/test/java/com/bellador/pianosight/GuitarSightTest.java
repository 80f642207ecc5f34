/*
 * Plays the guitar game the way a player would, starting from the start screen. Before each tap,
 * the label of the current question is read from the log, turned into a fret on one of six
 * strings, and tapped. The tests then check the tick or cross image, the score texts, the clock
 * and the game-over dialog. They also cover the options menu, the Back key and the saved high
 * score. The helpers fret and answer depend on the game having logged its current question before
 * each tap.
 */
package com.bellador.pianosight;

import static com.bellador.pianosight.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GuitarSightTest {
    /** Button prefixes from the low E string up, and each open string's pitch in semitones above C0. */
    private static final String[] STRINGS = {"e", "a", "d", "g", "b", "se"};
    /**
     * A string's candidate fret is the note's pitch minus that string's OPEN value, and it must
     * lie between 0 and 5. For example, E3 is pitch 40, so only the d string qualifies, at fret 2,
     * giving "d2".
     */
    private static final int[] OPEN = {28, 33, 38, 43, 47, 52};

    /** A fret that sounds the note asked, one not in tapped where there is one. */
    private static String fret(Set<String> tapped) {
        int p = pitch(note());
        String fret = null;
        for (int s = 0; s < 6; s++) {
            // Strings are tried from low E upward, and the choice moves on only while it is still
            // null or already tapped, so the lowest untapped candidate wins. For example, A2
            // (pitch 33) gives "e5", or "a0" once "e5" is in tapped.
            if (p - OPEN[s] >= 0 && p - OPEN[s] <= 5 && (fret == null || tapped.contains(fret))) {
                fret = STRINGS[s] + (p - OPEN[s]);
            }
        }
        // If every candidate is already tapped, the highest string's candidate is returned; if no
        // string gives a fret from 0 to 5, null is returned.
        return fret;
    }

    /** Taps a fret of the note asked, or the next fret on that string. */
    private static void answer(guitarsight game, boolean right) {
        String fret = fret(Set.of());
        // Frets are a single digit, so the last character is the fret number.
        int at = fret.length() - 1;
        char f = fret.charAt(at);
        // A wrong answer stays on the same string and moves up one fret, or down to fret 4 from
        // fret 5, so it sounds a different pitch: "d2" becomes "d3" and "e5" becomes "e4".
        tap(game, right ? fret : fret.substring(0, at) + (f < '5' ? f - '0' + 1 : 4));
    }

    @Test
    public void everyFretScoresItsNoteWithTickOnTheTrebleStaffWrongFretCross() {
        guitarsight game = guitar().get();
        assertEquals(R.drawable.question, shown(game, R.id.correct));
        Set<String> frets = new HashSet<>();
        int taps = 0;
        // The questions end at E4, so se1 to se5 (F4 to A4) are never the answer: 31 frets are.
        while (frets.size() < 31 && taps < 3000) {
            assertEquals(R.drawable.treblemanuscript, shown(game, R.id.manuscript));
            assertNotEquals(0, shown(game, R.id.question));
            // Passing in the frets seen so far steers each answer toward a fret not yet covered,
            // when the asked note has one.
            String fret = fret(frets);
            tap(game, fret);
            frets.add(fret);
            assertEquals(R.drawable.tick, shown(game, R.id.correct));
            taps++;
        }
        // The 3000-tap cap only stops the loop; this assertion is what fails if some fret never
        // came up.
        assertEquals(31, frets.size());
        // Every tap in the loop was correct, so the correct score equals the tap count.
        assertEquals(String.valueOf(taps), text(game, R.id.scorecorret));
        answer(game, false);
        assertEquals("1", text(game, R.id.scorewrong));
        assertEquals(R.drawable.cross, shown(game, R.id.correct));
    }

    @Test
    public void restartAfterGameOverPlaysAFullNewRound() {
        guitarsight game = guitar().get();
        answer(game, true);
        // It takes 61 seconds, not 60, for the game-over dialog to appear.
        seconds(61);
        AlertDialog over = dialog();
        assertEquals("Game Over!!", shadowOf(over).getTitle());
        assertEquals("Your score is 1", shadowOf(over).getMessage());
        press(over, AlertDialog.BUTTON_POSITIVE);
        // The positive button starts no activity but resets the round, so the correct score goes
        // back to 0.
        assertNull(started(game));
        assertEquals("0", text(game, R.id.scorecorret));
        // The new round times out like the first one: after 60 seconds the clock reads 1 and the
        // old dialog is still the latest, and the new dialog appears only after the 61st second.
        seconds(60);
        assertEquals("1", text(game, R.id.clock));
        assertSame(over, dialog());
        seconds(1);
        assertNotEquals(over, dialog());
    }

    @Test
    public void optionsMenuAndBackKey() {
        guitarsight game = guitar().get();
        answer(game, false);
        seconds(20);
        select(game, "New Game");
        assertEquals("0", text(game, R.id.scorewrong));
        assertEquals(R.drawable.question, shown(game, R.id.correct));
        seconds(1);
        assertEquals("60", text(game, R.id.clock));
        select(game, "Main Menu");
        assertEquals(mainmenu.class.getName(), started(game));

        game = guitar().get();
        // A Back event with repeat count 1, as when the key is held, starts nothing; the later
        // event with repeat count 0 opens the main menu.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
        assertNull(started(game));
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(mainmenu.class.getName(), started(game));
    }

    @Test
    public void highScoreIsSavedWhenTheGameStopsAndShownOnTheMenuAndTheNextGameGetsANewPlayer() {
        ActivityController<guitarsight> controller = guitar();
        answer(controller.get(), true);
        answer(controller.get(), true);
        seconds(61);
        controller.pause().stop().destroy();
        assertEquals("2", text(launchMenu(), R.id.highscore));
        // The stopped game and a freshly started one hold different myJet objects.
        assertNotSame(controller.get().myJet, guitar().get().myJet);
    }
}
