/*
 * Walks the app from its launcher with the device online for at most ten screens, and names each
 * picture by step and screen, such as 1-SplashActivity.png. The xhdpi qualifier doubles density,
 * so the 360 by 740 dp window is saved at 720 by 1480 pixels.
 */
package com.talvotia.extractfile.filecompress.zip;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (not a test; surefire's normal run skips it): starts the LAUNCHER activity,
 * follows every activity the app starts, does what a first run does on each screen, prints each
 * activity's name and saves a picture of each screen under target/start-screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        File dir = new File("target/start-screens");
        ScreenFlow.device(true);
        Intent intent = ScreenFlow.launcherIntent();
        // The walk ends when no new screen starts within 30 s of looper time, or after the tenth
        // step, so a screen that keeps restarting cannot loop forever.
        for (int step = 1; intent != null && step <= 10; step++) {
            Activity activity = ScreenFlow.start(intent);
            String name = activity.getClass().getSimpleName();
            System.out.println("Started " + name);
            // Pending posts are drained so the picture shows the screen after its first updates.
            ScreenFlow.idle();
            File png = ScreenFlow.savePng(activity, new File(dir, step + "-" + name + ".png"));
            System.out.println("  screen saved to " + png.getPath());
            ScreenFlow.firstRunStep(activity);
            intent = ScreenFlow.nextStarted(30_000);
        }
    }
}
