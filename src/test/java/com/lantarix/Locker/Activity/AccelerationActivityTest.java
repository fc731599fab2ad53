/*
 * Checks under Robolectric that the acceleration screen moves on to the result screen by itself.
 * The activity is set up and the main looper is advanced 2500 ms. The next started intent must
 * then name CleanDescActivity and carry "Acceleration" as its "str" extra, and the acceleration
 * activity must be finishing.
 */
package com.lantarix.Locker.Activity;

import static com.lantarix.Function.AppTestSupport.idle;
import static com.lantarix.Function.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccelerationActivityTest {

    @Test
    public void animationsEndOnTheResultScreen() {
        AccelerationActivity acceleration = Robolectric.buildActivity(AccelerationActivity.class).setup().get();
        // The test relies on the animation sequence ending within 2500 ms of looper time.
        idle(2500);
        Intent result = nextStarted();
        assertEquals(CleanDescActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("Acceleration", result.getStringExtra("str"));
        assertTrue(acceleration.isFinishing());
    }
}
