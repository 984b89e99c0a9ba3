package com.galvozo.luzon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start of the app (README): starts the stand-in for the game's server on the folder server/,
 * points the app at it, launches the manifest's launcher activity under Robolectric and prints what
 * the main screen shows once its server tasks have run. Not a test; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The folder is relative to the working directory; port 0 takes a free port.
        GameServer server = new GameServer(new File("server"), 0);
        Core.HUB_URL = Core.STATS_URL = server.url();
        Context app = RuntimeEnvironment.getApplication();
        // The launcher is read from the manifest, so whatever activity it names is the one
        // started.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        // Waits for the server tasks so the printed lines show their results.
        MainTest.waitForTasks();
        // Focus is given as on a device, so the version line is shown as after a real start.
        controller.windowFocusChanged(true);
        Activity screen = controller.get();

        System.out.println("Headline: " + shown(screen, R.id.main_headline).trim());
        System.out.println("Version:  " + shown(screen, R.id.main_version));
        System.out.println("Message:  " + shown(screen, R.id.main_msg));
        // The PLAY label has line breaks, joined here into one printed line.
        System.out.println("PLAY:     " + shown(screen, R.id.main_play).replace('\n', ' '));
        server.stop();
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
