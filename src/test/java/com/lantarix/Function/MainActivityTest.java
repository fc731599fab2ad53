/*
 * Each test starts from a fresh launch through AppTestSupport, calls Util as the game would,
 * advances the main looper so the handler's messages run, and then checks GameConfig fields,
 * started intents, notifications or log lines. Results are read from log lines under tags such as
 * Cocos2dxHelper, AppwallHelper and MobclickAgent, and from Robolectric's record of started
 * activities.
 */
package com.lantarix.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.lantarix.Function.AppTestSupport.idle;
import static com.lantarix.Function.AppTestSupport.logs;
import static com.lantarix.Function.AppTestSupport.nextStarted;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.game.pets.Util.Util;
import com.lantarix.Locker.Activity.LockerActivity;
import com.lantarix.ad.AdCash.AdCash;
import com.lantarix.ad.AdCash.WallandVideo.UnitBase.AdUnitType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The start and the game bridge: each Util call as the game makes it, carried out by the main
 * handler.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void launch() {
        activity = AppTestSupport.launch();
    }

    @Test
    public void startSetsItsPartsGoing() {
        assertSame(activity, GameConfig.currentActivity);
        assertNotNull(GameConfig.mainHandler);
        // adx already reports an interstitial ready after the two seconds of looper time that
        // launch runs.
        assertTrue(GameConfig.adCash.showInterstitialAd(AdCash.AdType.Adype_adx, activity, false));
        assertTrue(logs("AppwallHelper").contains("init slot 3130"));

        // A screen-off broadcast reaches the receiver on the application context and starts the
        // lock screen; once lockScreenDisabled is set, nothing is started.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(10);
        assertEquals(LockerActivity.class.getName(), nextStarted().getComponent().getClassName());

        GameConfig.lockScreenDisabled = true;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(10);
        assertNull(nextStarted());
    }

    @Test
    public void payShowsAVideoAndRewardsTheGameOnce() {
        // The second pay arrives while the first is pending and is dropped, so the game gets one
        // reward carrying the first request's score 120 and level 3.
        Util.pay(3, 120, "coins", "120 coins");
        Util.pay(4, 50, "coins", "dropped while the first is pending");
        idle(1000);

        assertNull(GameConfig.pendingPayment);
        assertEquals(120, GameConfig.lastScore);
        assertEquals(3, GameConfig.lastLevelId);
        assertEquals(1, logs("Cocos2dxHelper").size());
        assertEquals("adCallback score=120 levelId=3", logs("Cocos2dxHelper").get(0));
    }

    @Test
    public void playAdAndMoreGameShowTheWallAnInterstitialOrAVideo() {
        Util.moreGame();
        idle(100);
        // moreGame shows the wall once; a playAd with the Null type goes to the interstitial chain
        // instead, so the wall's count stays at one.
        Util.playAd(AdUnitType.AdUnitType_Null.ordinal(), 1);
        idle(100);
        assertEquals(1, Collections.frequency(logs("AppwallHelper"), "showAppwall asked for slot 3130"));

        Util.playAd(AdUnitType.AdUnitType_Interstitial.ordinal(), 1);
        idle(100);
        assertTrue(logs("MobclickAgent").contains("onEvent Ad {Interstitial=adx showAd}"));

        Util.playAd(AdUnitType.AdUnitType_Vedio.ordinal(), 1);
        idle(1000);
        // A video-type playAd leads to the only game callback logged so far.
        assertEquals(1, logs("Cocos2dxHelper").size());

        // Hiding the wall shows up as one more init line for its slot, counted against the number
        // before the call.
        int inits = Collections.frequency(logs("AppwallHelper"), "init slot 3130");
        Util.hideAd(AdUnitType.AdUnitType_Appwall.ordinal(), 1);
        idle(100);
        assertEquals(inits + 1, Collections.frequency(logs("AppwallHelper"), "init slot 3130"));
    }

    @Test
    public void loginShowsTheNextAdxInterstitialAndTellsTheGame() throws InterruptedException {
        Thread.sleep(1000); // the loaders space their loads by a second of wall-clock time
        Util.fbLogin();
        idle(100);
        // The flag is cleared once the adx interstitial has shown, and the game receives
        // loginCallback.
        assertFalse(GameConfig.loginPending);
        assertTrue(logs("Cocos2dxHelper").contains("loginCallback"));
    }

    @Test
    public void sharesDiscussAndExit() {
        // The text arrives as the extra of a send intent wrapped in a chooser.
        Util.fbScreenShare("I scored 120");
        idle(10);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I scored 120", send.getStringExtra(Intent.EXTRA_TEXT));

        Util.invite();
        idle(10);
        send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // invite shares the store link, which ends in the package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.pets.crush.bj"));

        Util.goDdiscuss();
        idle(10);
        // goDdiscuss opens the market URI directly, without a chooser.
        assertEquals("market://details?id=com.pets.crush.bj", nextStarted().getDataString());

        Util.exitGame();
        idle(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notifyBackShowsTheReminderOnceItsDelayHasPassed() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder waits for its delay: nothing is posted at 3.9 s and it is there by 4.1 s,
        // titled with the app's label.
        Util.notifyBack("Rex is hungry, come back!", "4");
        idle(3900);
        assertEquals(0, shadowOf(manager).size());
        idle(200);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Pets", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Rex is hungry, come back!", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void eventsAndLevelsReachAnalytics() {
        // No looper time is run here, so these calls reach analytics at once; codes 0, 1 and -1
        // come out as start, finish and fail for Level_12.
        Util.ossEvent("Shop", "Buy", "coins");
        Util.ossLevel(12, 0);
        Util.ossLevel(12, 1);
        Util.ossLevel(12, -1);
        assertTrue(logs("MobclickAgent").contains("onEvent Shop {Buy=coins}"));
        assertEquals("[startLevel Level_12, finishLevel Level_12, failLevel Level_12]",
                logs("UMGameAgent").toString());
    }
}
