/*
 * Exercises the native ad loaders and banners, with the network switched on and off through
 * AppTestSupport.network. Each load goes through refresh, which backdates lastLoadTime past the
 * one-second spacing and then idles the looper so the load callbacks run. The cache test reads
 * adList directly. It shows that show skips a view that already has a parent and returns null once
 * no view is left. The flash test looks for threads of class FlashThread to show that the native
 * interstitial's button animates only while the view is attached.
 */
package com.lantarix.ad.AdCash.Native;

import static com.lantarix.Function.AppTestSupport.idle;
import static com.lantarix.Function.AppTestSupport.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lantarix.Function.GameConfig;
import com.lantarix.ad.AdCash.banner.AdmobBanner;
import com.lantarix.ad.AdCash.banner.AdxBanner;
import com.pets.crush.bj.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Native ads: cached to the network's limit, handed out once each, dropped when stale; Facebook's
 * only with the Facebook app.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    /**
     * Built but not set up; it only serves as the context for views and show calls.
     */
    private Activity activity;

    @Before
    public void context() {
        // Set first, before any loader in the test is created.
        GameConfig.appContext = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).get();
    }

    // The loaders space their loads by a second of wall-clock time; tests skip the wait.
    private static void refresh(NativeAdLoader ads) {
        // 1000 ms back meets the one-second spacing exactly, so refresh does not skip the load.
        ads.lastLoadTime = new Date().getTime() - 1000;
        ads.refresh();
        idle(10);
    }

    @Test
    public void cachesToItsLimitAndHandsEachViewOutOnce() {
        AdxNative ads = new AdxNative(GameConfig.admobUnit2);
        for (int i = 0; i < 5; i++) {
            refresh(ads);
        }
        // Five refreshes leave three views, so this network's cache stops at three.
        assertEquals(3, ads.adList.size());
        View first = ads.adList.get(0);
        View third = ads.adList.get(2);
        // Giving the middle view a parent makes show pass over it, so the order is first, then
        // third, then null.
        new FrameLayout(activity).addView(ads.adList.get(1));

        assertSame(first, ads.show(activity));
        assertSame(third, ads.show(activity));
        assertNull(ads.show(activity));

        network(false);
        ads.adList.add(new View(activity));
        // 31 minutes back puts the cached views past their age limit; with the network off nothing
        // new is loaded, so the list ends empty.
        ads.lastLoadTime = new Date().getTime() - 31 * 60 * 1000;
        ads.refresh();
        assertTrue(ads.adList.isEmpty());
    }

    private static List<Thread> newFlashThreads(Set<Thread> before) {
        List<Thread> started = new ArrayList<Thread>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Matched by simple class name, and threads alive before the test are excluded, so
            // only flash threads started during the test count.
            if (!before.contains(thread) && thread.getClass().getSimpleName().equals("FlashThread")) {
                started.add(thread);
            }
        }
        return started;
    }

    @Test
    public void flashButtonAnimatesOnlyWhileAttached() throws InterruptedException {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        View ad = LayoutInflater.from(activity).inflate(R.layout.ad_native_interstitial, null);
        // Inflating alone must not start the animation; the sleep gives any started thread time to
        // show up.
        Thread.sleep(100);
        assertTrue(newFlashThreads(before).isEmpty());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(ad);
        idle(10);
        List<Thread> started = newFlashThreads(before);
        // Attaching the view to a window starts exactly one flash thread.
        assertEquals(1, started.size());
        ((ViewGroup) ad.getParent()).removeView(ad);
        // Detaching the view is expected to end the thread; join waits up to 2000 ms before the
        // liveness check.
        started.get(0).join(2000);
        assertFalse(started.get(0).isAlive());
    }

    @Test
    public void eachBannerLoadsItsOwnPlacement() {
        AdmobBanner admob = new AdmobBanner(GameConfig.admobUnit6);
        AdxBanner adx = new AdxBanner(GameConfig.admobUnit1);
        refresh(admob);
        refresh(adx);
        // After a load, unitId names the placement that was requested, so each banner kept its
        // own.
        assertEquals(GameConfig.admobUnit6, admob.unitId);
        assertEquals(GameConfig.admobUnit1, adx.unitId);
    }

    @Test
    public void facebookNativesNeedTheFacebookApp() {
        FacebookInterstitialNative ads = new FacebookInterstitialNative(GameConfig.fbPlacement1);
        refresh(ads);
        // Without the Facebook package installed, a refresh caches nothing.
        assertTrue(ads.adList.isEmpty());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        refresh(ads);
        View ad = ads.show(activity);
        assertTrue(((TextView) ad.findViewById(R.id.internal_title)).getText().length() > 0);
        boolean visibleClose = ad.findViewById(R.id.internal_close).getVisibility() == View.VISIBLE;
        boolean hiddenClose = ad.findViewById(R.id.internal_close_hide).getVisibility() == View.VISIBLE;
        // Exactly one of the two close views is visible, whichever one the ad chose.
        assertTrue(visibleClose != hiddenClose);

        // A click on the ad clears the container that shows it.
        FrameLayout container = new FrameLayout(activity);
        container.addView(ad);
        // setContainer links the loader to the container so that a click on the ad can clear it.
        ads.setContainer(container);
        ad.findViewById(R.id.internal_title).performClick();
        assertEquals(0, container.getChildCount());
    }
}
