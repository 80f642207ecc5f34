/*
 * Plays the piano game from the start screen. Each question's note label is read from the log,
 * reduced to one of twelve key names and tapped. The tests check the tick or cross image and the
 * score texts, and that each tap logs exactly one new question. They also check that a chosen clef
 * keeps every question on one staff, along with the clock, the game-over dialog, the stored high
 * score, the options menu and the Back key. The clef item passed to piano picks Treble & Bass (0),
 * Treble (1) or Bass (2).
 */
package com.bellador.pianosight;

import static com.bellador.pianosight.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PianoSightTest {
    /**
     * Key names are ordered by semitone from C, so a pitch modulo 12 indexes its key whatever the
     * octave.
     */
    private static final String[] KEYS = {"c", "cs", "d", "ds", "e", "f", "fs", "g", "gs", "a", "as", "b"};

    /** Taps the key of the note asked, or the key a semitone above it, and returns the key. */
    private static String answer(pianosight game, boolean right) {
        // Adding 1 before the modulo gives the next key up and wraps at the octave. For example,
        // B3 is pitch 47, giving "b", and a wrong answer uses 48, giving "c".
        String key = KEYS[(pitch(note()) + (right ? 0 : 1)) % 12];
        tap(game, key);
        return key;
    }

    private static void assertStaffStays(pianosight game, int staff) {
        // Answering 150 questions gives many random notes a chance to land on the other staff; the
        // note label serves as the failure message.
        for (int i = 0; i < 150; i++) {
            assertEquals(note(), staff, shown(game, R.id.manuscript));
            answer(game, true);
        }
    }

    @Test
    public void everyKeyScoresItsNoteWithTickWrongKeyCrossAndEachTapAsksAgain() {
        pianosight game = piano(0).get();
        assertEquals(R.drawable.question, shown(game, R.id.correct));
        Set<String> keys = new HashSet<>();
        int taps = 0;
        while (keys.size() < 12 && taps < 1000) {
            assertNotEquals(0, shown(game, R.id.question));
            assertNotEquals(0, shown(game, R.id.line));
            // Counting "Note =" log entries before and after the tap shows that each tap asks
            // exactly one new question.
            int asked = ShadowLog.getLogsForTag("Note =").size();
            keys.add(answer(game, true));
            assertEquals(asked + 1, ShadowLog.getLogsForTag("Note =").size());
            assertEquals(R.drawable.tick, shown(game, R.id.correct));
            taps++;
        }
        assertEquals(12, keys.size());
        assertEquals(String.valueOf(taps), text(game, R.id.scorecorret));
        // A wrong tap raises only the wrong score; the correct score stays at the tap count.
        answer(game, false);
        assertEquals("1", text(game, R.id.scorewrong));
        assertEquals(String.valueOf(taps), text(game, R.id.scorecorret));
        assertEquals(R.drawable.cross, shown(game, R.id.correct));
    }

    @Test
    public void clefChoiceKeepsEveryQuestionOnThatStaff() {
        assertStaffStays(piano(1).get(), R.drawable.treblemanuscript);
        assertStaffStays(piano(2).get(), R.drawable.bassmanuscript);
    }

    @Test
    public void gameOverAfterSixtySecondsKeepsTheBestScoreAndTheNextGameGetsANewPlayer() {
        ActivityController<pianosight> first = piano(0);
        pianosight game = first.get();
        assertEquals("60", text(game, R.id.clock));
        answer(game, true);
        answer(game, true);
        // After 61 seconds the clock has run down to 0 and the game-over dialog reports the two
        // correct answers.
        seconds(61);
        assertEquals("0", text(game, R.id.clock));
        AlertDialog over = dialog();
        assertEquals("Game Over!!", shadowOf(over).getTitle());
        assertEquals("Your score is 2", shadowOf(over).getMessage());
        press(over, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(mainmenu.class.getName(), started(game));
        // The high score is saved when the activity is torn down, so it is read only after
        // destroy.
        first.pause().stop().destroy();
        assertEquals(2, storedHighScore());

        // With 5 already stored, the next game's score of 1 must leave it unchanged, even though
        // that dialog is left with Back instead of a button.
        storeHighScore(5);
        game = piano(0).get();
        // Each new game holds its own myJet object.
        assertNotSame(first.get().myJet, game.myJet);
        answer(game, true);
        seconds(61);
        back(dialog());
        assertEquals(mainmenu.class.getName(), started(game));
        assertEquals(5, storedHighScore());
    }

    @Test
    public void optionsMenuStartsNewGameSwitchesClefAndLeaves() {
        pianosight game = piano(1).get();
        answer(game, true);
        answer(game, false);
        seconds(30);
        assertTrue(select(game, "New Game"));
        assertEquals("0", text(game, R.id.scorecorret));
        assertEquals("0", text(game, R.id.scorewrong));
        assertEquals(R.drawable.question, shown(game, R.id.correct));
        // One second after New Game the clock shows 60, so the restart also restarts the
        // countdown.
        seconds(1);
        assertEquals("60", text(game, R.id.clock));

        answer(game, true);
        select(game, "Select Clef");
        assertEquals("Select Clef", shadowOf(dialog()).getTitle());
        // Picking Bass mid-game also resets the correct score, and from then on every question is
        // on the bass staff.
        shadowOf(dialog()).clickOnItem(2);
        assertEquals("0", text(game, R.id.scorecorret));
        assertStaffStays(game, R.drawable.bassmanuscript);

        assertTrue(select(game, "Main Menu"));
        assertEquals(mainmenu.class.getName(), started(game));
    }

    @Test
    public void backOpensMenuOnceAndHeldBackDoesNothingMore() {
        pianosight game = piano(0).get();
        // Both Back events are reported as handled: the held one, with repeat count 1, starts
        // nothing, while the fresh press opens the main menu.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1)));
        assertNull(started(game));
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(mainmenu.class.getName(), started(game));
    }
}
