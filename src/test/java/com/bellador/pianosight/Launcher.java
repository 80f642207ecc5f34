package com.bellador.pianosight;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: runs it in Robolectric as a phone's launcher does and prints the start screen.
 * Not part of the test suite; the README's start command runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        // Restricting the query to this package makes the first resolved launcher activity the
        // app's own.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        // Naming the component explicitly gives the activity the same intent a launcher would
        // send.
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // Class.forName returns Class<?>, and the resolved name is an activity, hence the cast.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup() runs create, start and resume, so the views are filled before they are read.
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();
        System.out.println("High Score: " + ((TextView) activity.findViewById(R.id.highscore)).getText());
        System.out.println("[" + ((TextView) activity.findViewById(R.id.piano)).getText() + "] ["
                + ((TextView) activity.findViewById(R.id.guitar)).getText() + "]");
    }
}
