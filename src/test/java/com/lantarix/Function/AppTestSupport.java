/*
 * Shared Robolectric helpers for the app's tests. launch resets the static GameConfig flags and
 * MainActivity's receiver, starts MainActivity from the package's launch intent and runs the main
 * looper for 2 s; the other helpers advance that looper, collect log messages by tag, set or
 * remove the active network, and take the next activity the app started.
 */
package com.lantarix.Function;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the launcher does, and reads what it did.
 */
public class AppTestSupport {

    public static MainActivity launch() {
        // These are static fields that MainActivity's start does not reset; clearing
        // screenOffReceiver makes onCreate register a receiver again.
        GameConfig.pendingPayment = null;
        GameConfig.lockScreenDisabled = false;
        GameConfig.loginPending = false;
        GameConfig.startTime = 0;
        MainActivity.screenOffReceiver = null;
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pets.crush.bj");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Two seconds of looper time let work posted during the start run before a test checks it.
        idle(2000);
        return activity;
    }

    public static void idle(long ms) {
        // Runs the messages on the main looper that fall due within ms of simulated time; no real
        // time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
