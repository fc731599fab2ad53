package com.lantarix.Function;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.lantarix.ad.AdCash.AdCash;

/**
 * The app's shared state, set by MainActivity and the game bridge.
 */
public class GameConfig {
    public static Activity currentActivity;
    public static Context appContext;
    public static AdCash adCash;
    // Util posts every call from the game here.
    public static Handler mainHandler;

    // The pay request waiting for the main handler, and the text of the next screen share.
    public static PetInfo pendingPayment;
    public static String pendingText;

    // When the result screen last released memory.
    public static long startTime;
    // Set by the lock screen's DISABLE: the lock screen no longer starts on screen-off.
    public static boolean lockScreenDisabled;
    // Set by the login call: the next adx interstitial that loads is shown at once.
    public static boolean loginPending;
    // Score and level of the last pay request, handed back to the game with the reward.
    public static int lastScore;
    public static int lastLevelId;

    // Ad placements.
    public static String admobUnit1 = "admob-unit-1";
    public static String admobUnit2 = "admob-unit-2";
    public static String admobUnit3 = "admob-unit-3";
    public static String admobUnit4 = "admob-unit-4";
    public static String admobUnit5 = "admob-unit-5";
    public static String admobUnit6 = "admob-unit-6";
    public static String admobUnit7 = "admob-unit-7";
    public static String admobUnit8 = "admob-unit-8";
    public static String admobUnit9 = "admob-unit-9";
    public static String admobUnit10 = "admob-unit-10";
    public static String fbPlacement1 = "fb-placement-1";
    public static String fbPlacement2 = "fb-placement-2";
    public static String fbPlacement3 = "fb-placement-3";
    public static String fbPlacement4 = "fb-placement-4";
    // The rewarded video's.
    public static String fbPlacement5 = "fb-placement-5";
    public static String fbPlacement6 = "fb-placement-6";
    public static String fbPlacement7 = "fb-placement-7";
    public static String fbPlacement8 = "fb-placement-8";
}
