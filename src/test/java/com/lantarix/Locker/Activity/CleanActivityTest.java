/*
 * Drives the scan screen. The circular scan view is scanning once the activity is set up. The stop
 * button turns the scan off and back on, and its label swaps between two texts each time. After
 * the looper advances past the scan time, the result screen opens with the "clean" extra and the
 * scan activity finishes.
 */
package com.lantarix.Locker.Activity;

import static com.lantarix.Function.AppTestSupport.idle;
import static com.lantarix.Function.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.lantarix.Locker.View.CircleCleanView;
import com.pets.crush.bj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CleanActivityTest {

    @Test
    public void scanOpensTheResultAtFullProgressAndTheButtonPausesIt() {
        CleanActivity clean = Robolectric.buildActivity(CleanActivity.class).setup().get();
        CircleCleanView circle = (CircleCleanView) clean.findViewById(R.id.Virus_Killing);
        Button button = (Button) clean.findViewById(R.id.stop_button);
        assertTrue(circle.isScanning());

        // Two clicks bring the view back to scanning, so the later idle still sees a running scan
        // reach its end.
        button.performClick();
        assertFalse(circle.isScanning());
        assertEquals("继续扫描", button.getText().toString());
        button.performClick();
        assertTrue(circle.isScanning());
        assertEquals("停止扫描", button.getText().toString());

        // The test relies on the resumed scan finishing within 4100 ms of looper time.
        idle(4100);
        assertEquals("clean", nextStarted().getStringExtra("str"));
        assertTrue(clean.isFinishing());
    }
}
