/*
 * Tests the interstitial loaders through checkAds. Each call goes through check, which backdates
 * lastLoadTime by one second and idles the looper so load callbacks land. The cache holds at most
 * three ads and show takes the oldest. Adx and admob loaders change placement between loads.
 * Facebook failures raise failCount and move between placements until the count stops growing,
 * after which onTimerTick loads again. Stale ads are dropped while the network is off.
 */
package com.lantarix.ad.AdCash.interstitial;

import static com.lantarix.Function.AppTestSupport.idle;
import static com.lantarix.Function.AppTestSupport.logs;
import static com.lantarix.Function.AppTestSupport.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lantarix.Function.GameConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * The interstitial cache: fill to the limit, show the oldest until it closes, back off after
 * failures, switch placements, drop stale ads.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Before
    public void context() {
        // Loaders need GameConfig.appContext before they are built.
        GameConfig.appContext = RuntimeEnvironment.getApplication();
    }

    // The loaders space their loads by a second of wall-clock time; tests skip the wait.
    private static void check(InterstitialBase ads) {
        ads.lastLoadTime = new Date().getTime() - 1000;
        ads.checkAds();
        idle(10);
    }

    @Test
    public void cachesUpToItsLimitAndShowsTheOldestUntilItCloses() {
        AdmobInterstitial ads = new AdmobInterstitial(GameConfig.admobUnit5);
        // With nothing cached, show returns false.
        assertFalse(ads.show(Robolectric.buildActivity(Activity.class).get(), false));
        for (int i = 0; i < 5; i++) {
            check(ads);
        }
        assertEquals(3, ads.adList.size());
        // getFirst gives the oldest cached ad, the one show is expected to use.
        Object oldest = ads.adList.getFirst();

        assertTrue(ads.show(Robolectric.buildActivity(Activity.class).get(), false));
        idle(10);
        // Once the looper has run, the shown ad is gone from the cache.
        assertFalse(ads.adList.contains(oldest));
        assertTrue(logs("MobclickAgent").contains("onEvent Ad {Interstitial=Admob showAd}"));
    }

    @Test
    public void successiveLoadsAlternateBetweenTheLoadersPlacements() {
        AdxInterstitial adx = new AdxInterstitial(GameConfig.admobUnit4);
        AdmobInterstitial admob = new AdmobInterstitial(GameConfig.admobUnit5);
        Set<String> requested = new HashSet<String>();
        for (int i = 0; i < 2; i++) {
            check(adx);
            check(admob);
            // unitId is read after each load, so two rounds collect the placement each load used.
            requested.add(adx.unitId);
            requested.add(admob.unitId);
        }
        // Four distinct placements across four loads means each loader used both of its two.
        assertEquals(new HashSet<String>(Arrays.asList(GameConfig.admobUnit4, GameConfig.admobUnit5,
                GameConfig.admobUnit9, GameConfig.admobUnit10)), requested);
    }

    @Test
    public void failuresSwitchPlacementThenStopUntilTheTimerTicks() {
        network(false);
        FacebookInterstitial ads = new FacebookInterstitial(GameConfig.fbPlacement6);
        for (int i = 0; i < 3; i++) {
            check(ads);
            // With the network off, each of the first three failures leaves the unit on
            // fbPlacement8 while failCount climbs to 3.
            assertEquals(GameConfig.fbPlacement8, ads.unitId);
        }
        assertEquals(3, ads.failCount);
        check(ads);
        String switched = ads.unitId;
        check(ads);
        // From the fourth failure on, consecutive loads use fbPlacement6 and fbPlacement7, in
        // either order.
        assertEquals(new HashSet<String>(Arrays.asList(GameConfig.fbPlacement6, GameConfig.fbPlacement7)),
                new HashSet<String>(Arrays.asList(switched, ads.unitId)));

        // At 21 failures checkAds loads nothing, so failCount stays at 21.
        ads.failCount = 21;
        check(ads);
        assertEquals(21, ads.failCount);
        network(true);
        // onTimerTick loads despite the count; with the network back, one ad is cached and the
        // unit returns to fbPlacement8.
        ads.onTimerTick();
        idle(10);
        assertEquals(1, ads.adList.size());
        assertEquals(GameConfig.fbPlacement8, ads.unitId);
    }

    @Test
    public void staleAdsAreDropped() {
        network(false);
        AdxInterstitial ads = new AdxInterstitial(GameConfig.admobUnit4);
        ads.adList.add(new Object());
        // 31 minutes back passes the staleness limit, so the offline check drops the cached object
        // and adds nothing.
        ads.lastLoadTime = new Date().getTime() - 31 * 60 * 1000;
        ads.checkAds();
        assertTrue(ads.adList.isEmpty());
    }
}
