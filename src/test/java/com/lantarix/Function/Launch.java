/*
 * Starts whichever activity the package's launch intent names, under Robolectric, with the log
 * streamed to standard output. It then alternates real sleeps with main-looper time for about five
 * simulated seconds and checks that the activity has not finished.
 */
package com.lantarix.Function;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The README's start command: launches the app as Android's launcher would and leaves it running
 * for a few seconds, its log on the console. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pets.crush.bj");
        System.out.println("Launching " + intent.getComponent().getClassName());
        // The class is loaded by the name in the launch intent, so whichever activity is declared
        // as launcher is the one started.
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        System.out.println(activity.getClass().getSimpleName() + " started");
        // Ten rounds of a 300 ms real sleep and 500 ms of looper time: the sleeps let real time
        // pass, while the looper time runs posted messages and adds up to the 5 s printed.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertFalse(activity.isFinishing());
        System.out.println(activity.getClass().getSimpleName() + " still running after 5 s");
    }
}
