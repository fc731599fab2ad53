/*
 * Tests the lock screen that a screen-off broadcast starts. Setup sends ACTION_SCREEN_OFF, takes
 * the intent the app starts in response and builds LockerActivity from it. It then waits real time
 * for the timer threads before draining the main looper. Teardown pauses, stops and destroys the
 * activity. The tests cover the clock, date, weekday and CPU texts, the banner and native ad
 * slots, and the battery icon for each level band. They also cover the left circle opening an app
 * wall and an interstitial, and the popup and dialog that turn the lock screen off or keep it on.
 */
package com.lantarix.Locker.Activity;

import static com.lantarix.Function.AppTestSupport.idle;
import static com.lantarix.Function.AppTestSupport.logs;
import static com.lantarix.Function.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lantarix.Function.AppTestSupport;
import com.lantarix.Function.GameConfig;
import com.pets.crush.bj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LockerActivityTest {
    /**
     * Kept so teardown can drive the activity through the rest of its lifecycle.
     */
    private ActivityController<LockerActivity> controller;
    private LockerActivity locker;

    @Before
    public void screenOff() throws InterruptedException {
        AppTestSupport.launch();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is handled on the main looper, so a short idle is needed before
        // nextStarted can return the locker's intent.
        idle(10);
        controller = Robolectric.buildActivity(LockerActivity.class, nextStarted()).setup();
        locker = controller.get();
        Thread.sleep(300); // the clock and ad timers tick on their own threads
        // After the sleep, idle runs whatever the timer threads posted to the main looper, so the
        // views are filled before they are read.
        idle(100);
    }

    @After
    public void stopTimers() {
        // Runs the full teardown sequence so the timers started during setup do not keep running
        // into the next test.
        controller.pause().stop().destroy();
    }

    private String text(int id) {
        return ((TextView) locker.findViewById(id)).getText().toString();
    }

    @Test
    public void showsClockCpuAndAds() {
        assertTrue(text(R.id.tv_time).matches("\\d\\d:\\d\\d"));
        assertTrue(text(R.id.tv_year_time).matches("\\d{4}-\\d\\d-\\d\\d"));
        assertTrue(text(R.id.week).matches("\\(\\w+\\)"));
        // The CPU text holds its number among other characters; stripping non-digits leaves the
        // number, which must be from 20 to 98.
        int cpu = Integer.parseInt(text(R.id.text_cpu).replaceAll("\\D", ""));
        assertTrue(cpu >= 20 && cpu < 99);
        assertEquals(1, ((android.view.ViewGroup) locker.findViewById(R.id.ad_baner_layout)).getChildCount());
        assertEquals(1, ((android.view.ViewGroup) locker.findViewById(R.id.Parent_adview_native)).getChildCount());
    }

    @Test
    public void resumingReplacesTheAdsAndCopesWithoutTheAdMediation() throws InterruptedException {
        resume();
        // After a resume the banner slot still holds exactly one view, so the new ad replaces the
        // old one rather than adding a second.
        assertEquals(1, ((android.view.ViewGroup) locker.findViewById(R.id.ad_baner_layout)).getChildCount());
        GameConfig.adCash = null;
        resume();
        // With adCash null, the resume leaves the native slot empty instead of failing.
        assertEquals(0, ((android.view.ViewGroup) locker.findViewById(R.id.Parent_adview_native)).getChildCount());
    }

    private void resume() throws InterruptedException {
        // Resuming brings the timers back, so the same sleep and idle as in setup are needed
        // before the views are read.
        controller.pause().resume();
        Thread.sleep(300);
        idle(100);
    }

    @Test
    public void batteryLevelPicksItsIcon() {
        // Pairs of battery level and expected drawable; 20 keeps battery20 while 21 moves to
        // battery40, which pins that band edge, and 5 falls in the battery10 band.
        int[][] levels = {{5, R.drawable.battery10}, {20, R.drawable.battery20}, {21, R.drawable.battery40},
                {60, R.drawable.battery60}, {80, R.drawable.battery80}, {100, R.drawable.battery100}};
        for (int[] level : levels) {
            // Sent through the activity, whose receiver reads the "level" extra; the idle lets it
            // run before the text and icon are checked.
            locker.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level[0]));
            idle(10);
            assertEquals("BAT " + level[0] + "%", text(R.id.text_battery));
            ImageView icon = (ImageView) locker.findViewById(R.id.img_bettery);
            // getCreatedFromResId reports which resource the shown drawable was loaded from.
            assertEquals(level[1], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void circlesOpenTheWallAndAnInterstitial() {
        locker.findViewById(R.id.small_circle_left).performClick();
        idle(100);
        // The left circle both asks the app wall helper to show and triggers an adx interstitial;
        // each is checked through its log line.
        assertTrue(logs("AppwallHelper").contains("showAppwall asked for slot 3130"));
        assertTrue(logs("MobclickAgent").contains("onEvent Ad {Interstitial=adx showAd}"));
    }

    private AlertDialog openTurnOffDialog() {
        locker.findViewById(R.id.close_btn).performClick();
        // The close button opens a popup, and Robolectric tracks the latest popup window the
        // application showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.lock_off_text).performClick();
        // The off entry in the popup opens an alert dialog, which is returned so each test can
        // press one of its buttons.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void disableTurnsTheLockScreenOff() {
        openTurnOffDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        // Confirming sets the disabled flag, finishes the locker and starts the home screen.
        assertTrue(GameConfig.lockScreenDisabled);
        assertTrue(locker.isFinishing());
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void cancelKeepsIt() {
        openTurnOffDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertFalse(GameConfig.lockScreenDisabled);
        assertFalse(locker.isFinishing());
        // Cancelling leaves the flag and the activity alone and also dismisses the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
