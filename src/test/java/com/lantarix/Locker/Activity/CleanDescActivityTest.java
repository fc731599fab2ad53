/*
 * Tests the result screen CleanDescActivity shows after a scan or an acceleration. The open helper
 * builds the activity with an intent whose "str" extra picks the title and the text. The digits in
 * that text are read back as a megabyte count and checked against a range. Other tests check that
 * each ad container holds one view and that an interstitial show is logged. They also check that
 * with the Facebook package installed the Facebook native banner carries fbPlacement3's ad.
 * Finally, the memory release figure comes back only after ten minutes, measured from
 * GameConfig.startTime.
 */
package com.lantarix.Locker.Activity;

import static com.lantarix.Function.AppTestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantarix.Function.AppTestSupport;
import com.lantarix.Function.GameConfig;
import com.pets.crush.bj.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanDescActivityTest {

    @Before
    public void launch() {
        // Runs before each test; tests here change statics such as GameConfig.adCash and
        // GameConfig.startTime, so each test starts from whatever launch sets up.
        AppTestSupport.launch();
    }

    private CleanDescActivity open(String str) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CleanDescActivity.class);
        // A null str leaves the extra out, which is the case the healthy-device and ten-minute
        // checks use.
        if (str != null) {
            intent.putExtra("str", str);
        }
        return Robolectric.buildActivity(CleanDescActivity.class, intent).setup().get();
    }

    private static String text(CleanDescActivity result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    private static int megabytes(CleanDescActivity result) {
        // Strips every non-digit, so "clean up 250 MB" gives 250; a text with no digits would make
        // parseInt throw NumberFormatException.
        return Integer.parseInt(text(result, R.id.text_desc).replaceAll("\\D", ""));
    }

    @Test
    public void cleanUpShowsTheMegabytesCleanedWithAds() {
        CleanDescActivity result = open("clean");
        assertEquals("Clean Up", text(result, R.id.accelerat_title));
        // The figure is checked by shape and range, not by an exact value.
        assertTrue(text(result, R.id.text_desc).matches("clean up \\d+ MB"));
        assertTrue(megabytes(result) >= 100 && megabytes(result) <= 500);
        assertEquals(1, ((ViewGroup) result.findViewById(R.id.adx_native_layout)).getChildCount());
        assertEquals(1, ((ViewGroup) result.findViewById(R.id.adx_banner_layout)).getChildCount());
        assertEquals(1, ((ViewGroup) result.findViewById(R.id.admob_banner_layout)).getChildCount());
        assertTrue(logs("MobclickAgent").contains("onEvent Ad {Interstitial=facebook showAd}"));

        result.findViewById(R.id.bt_close).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void closesWithoutTheAdMediation() {
        // With the ad mediation object null, building and destroying the screen must not throw;
        // there is no other assertion.
        GameConfig.adCash = null;
        Robolectric.buildActivity(CleanDescActivity.class).setup().destroy();
    }

    @Test
    public void withTheFacebookAppTheFacebookNativeBannerShows() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Robolectric's shadow package manager records the Facebook app as installed, and launch
        // runs again afterwards.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        AppTestSupport.launch();
        ViewGroup banner = (ViewGroup) open("clean").findViewById(R.id.fb_banner_layout);
        // The expected title is "Ad " followed by fbPlacement3, which ties the banner to that
        // placement.
        assertEquals("Ad " + GameConfig.fbPlacement3,
                ((TextView) banner.findViewById(R.id.mobvista_banner_tv_title)).getText().toString());
    }

    @Test
    public void memoryIsReleasedOnceInTenMinutes() {
        CleanDescActivity first = open("Acceleration");
        assertEquals("Memory Acceleration", text(first, R.id.accelerat_title));
        assertTrue(text(first, R.id.text_desc).matches("Memory release \\d+ MB"));
        assertTrue(megabytes(first) >= 300 && megabytes(first) <= 1000);

        // Opening again inside the window with no extra shows the healthy text rather than another
        // release.
        assertEquals("Your device is healthy", text(open(null), R.id.text_desc));

        // Moving startTime back by ten minutes plus one millisecond, 600001 ms, puts the last
        // release just outside the window, so the next open shows a release again.
        GameConfig.startTime -= 10 * 60 * 1000 + 1;
        assertTrue(text(open(null), R.id.text_desc).startsWith("Memory release"));
    }
}
