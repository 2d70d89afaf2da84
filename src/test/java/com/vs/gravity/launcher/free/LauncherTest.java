/*
 * Checks with Robolectric that each Launcher button starts the screen it names, and that returning
 * to Launcher clears the static refresh flag. Each screen is built and set up from the intent the
 * button started. A button wired to a class that is not an Activity, or a screen that throws
 * during setup, therefore fails the test.
 */
package com.vs.gravity.launcher.free;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vs.gravity.launchercode.CircularMain;
import com.vs.gravity.launchercode.MenuActivity;
import com.vs.gravity.launchercode.TabMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** Presses the button and starts the screen that it asked for. */
    private static Activity open(Launcher launcher, int button) throws Exception {
        launcher.findViewById(button).performClick();
        // getNextStartedActivity takes the intent off the queue, so the three presses in one test
        // each see their own.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        Launcher launcher = Robolectric.setupActivity(Launcher.class);
        assertTrue(open(launcher, R.id.apps) instanceof CircularMain);
        assertTrue(open(launcher, R.id.menu) instanceof MenuActivity);
        assertTrue(open(launcher, R.id.hideapps) instanceof TabMainActivity);
    }

    @Test
    public void returningFromTheMenuClearsTheRefreshFlag() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        // The test expects that only creating MenuActivity sets Launcher.refreshrequired; pause
        // then resume runs Launcher.onResume, which clears it.
        Robolectric.buildActivity(MenuActivity.class).setup();
        assertTrue(Launcher.refreshrequired);
        controller.pause().resume();
        assertFalse(Launcher.refreshrequired);
    }
}
