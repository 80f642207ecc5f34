package com.bellador.pianosight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** What the tests do as a player: start the app, tap, read the screen, let time pass. */
final class Play {
    private Play() {
    }

    static mainmenu launchMenu() {
        // This is the same intent a phone's launcher sends; setup() runs create, start and resume.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(mainmenu.class, launch).setup().get();
    }

    /** Taps Piano on the start screen, picks a clef item and opens the game the menu started. */
    static ActivityController<pianosight> piano(int clefItem) {
        mainmenu menu = launchMenu();
        tap(menu, R.id.piano);
        // The latest dialog is the clef choice that the Piano tap opened.
        shadowOf(dialog()).clickOnItem(clefItem);
        // getNextStartedActivity takes the intent off the queue, so the game is built from the
        // very intent the menu sent, extras included.
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(pianosight.class.getName(), started.getComponent().getClassName());
        assertTrue(menu.isFinishing());
        return Robolectric.buildActivity(pianosight.class, started).setup();
    }

    static ActivityController<guitarsight> guitar() {
        mainmenu menu = launchMenu();
        tap(menu, R.id.guitar);
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(guitarsight.class.getName(), started.getComponent().getClassName());
        assertTrue(menu.isFinishing());
        return Robolectric.buildActivity(guitarsight.class, started).setup();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void tap(Activity activity, String idName) {
        // View id names match the key and fret names, such as "cs" or "se5", and getIdentifier
        // looks them up by name.
        tap(activity, activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    /** Opens the game's options menu and picks the item with that title. */
    static boolean select(Activity activity, String title) {
        // A fresh menu each call, filled by the activity itself, stands in for the one the options
        // key would show.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(menu.getItem(i).getTitle().toString())) {
                // Returns whatever the activity's handler returns.
                return activity.onOptionsItemSelected(menu.getItem(i));
            }
        }
        // A title that is not in the menu fails the test.
        throw new AssertionError("no menu item " + title);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The drawable resource an image view shows. */
    static int shown(Activity activity, int id) {
        // This is the resource id the image's drawable was loaded from, for comparison with
        // R.drawable values.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static AlertDialog dialog() {
        // Returns the most recent dialog shown; it stays the same object until another is shown.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a button of a dialog and lets the click be handled. */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Work the click posts to the main looper runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses Back on a dialog. */
    static void back(AlertDialog dialog) {
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void seconds(long s) {
        // Moves the main looper's clock on, running the game's timer callbacks that fall due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    /** The label the game logged with its current question, such as "C#3". */
    static String note() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Note =");
        // The last entry under that tag is the current question. At least one must be logged, or
        // get(-1) throws.
        return logs.get(logs.size() - 1).msg;
    }

    /** Semitones above C0 of a label such as "Db1". */
    static int pitch(String label) {
        // The index in the string is the letter's semitone in its octave: C 0, D 2, E 4, F 5, G 7,
        // A 9, B 11.
        int p = "C D EF G A B".indexOf(label.charAt(0));
        if (label.charAt(1) == '#') p++;
        if (label.charAt(1) == 'b') p--;
        // The last character is a one-digit octave, so Db1 is 2 − 1 + 12 = 13 and C#3 is 1 + 36 =
        // 37. The label needs at least two characters.
        return p + 12 * (label.charAt(label.length() - 1) - '0');
    }

    static int storedHighScore() {
        // Reads the same preferences file and key the menu uses, giving 0 when nothing is stored.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(mainmenu.PREFS_NAME, Context.MODE_PRIVATE).getInt("High Score", 0);
    }

    /** The activity that the given one started last, or null. */
    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static void storeHighScore(int score) {
        // commit() writes before returning, so a menu launched next reads the value.
        RuntimeEnvironment.getApplication().getSharedPreferences(mainmenu.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putInt("High Score", score).commit();
    }
}
