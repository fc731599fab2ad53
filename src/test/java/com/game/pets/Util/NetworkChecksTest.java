/*
 * Runs under Robolectric and drives the shadow ConnectivityManager and PackageManager to check
 * NetworkUtil, NetworkType and GooglePlayHelper against chosen network states and installed
 * packages. connect sets an active network of a given type that is either connected or still
 * connecting, while AppTestSupport.network(false) removes the active network altogether.
 */
package com.game.pets.Util;

import static com.lantarix.Function.AppTestSupport.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkChecksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void connect(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The info is marked available in both cases and only its state differs, so a false result
        // from the checks comes from the state alone.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.CONNECTING));
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Adds a package with only its name set to the shadow package manager.
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void networkAndItsType() {
        connect(ConnectivityManager.TYPE_MOBILE, true);
        assertTrue(NetworkUtil.hasNetwork(context));
        assertEquals(NetworkType.NT_MOBILE, NetworkType.getNetworkType(context));
        connect(ConnectivityManager.TYPE_WIFI, true);
        assertEquals(NetworkType.NT_WIFI, NetworkType.getNetworkType(context));
        // A Wi-Fi network that is still connecting counts as no network and an unknown type.
        connect(ConnectivityManager.TYPE_WIFI, false);
        assertFalse(NetworkUtil.hasNetwork(context));
        assertEquals(NetworkType.NT_UNKNOWN, NetworkType.getNetworkType(context));
        // With no active network the result is the same, and a null context gives an unknown type
        // rather than an exception.
        network(false);
        assertFalse(NetworkUtil.hasNetwork(context));
        assertEquals(NetworkType.NT_UNKNOWN, NetworkType.getNetworkType(null));
    }

    @Test
    public void playServicesAndFacebook() {
        assertFalse(GooglePlayHelper.isPlayServicesAvailable(context));
        install("com.google.android.gms");
        assertTrue(GooglePlayHelper.isPlayServicesAvailable(context));
        assertFalse(GooglePlayHelper.isPlayServicesAvailable(null));

        assertFalse(GooglePlayHelper.isFacebookInstalled(context));
        install("com.facebook.katana");
        assertTrue(GooglePlayHelper.isFacebookInstalled(context));
        // With the package present, Facebook still counts as not installed once no network is
        // active.
        network(false);
        assertFalse(GooglePlayHelper.isFacebookInstalled(context));
    }
}
