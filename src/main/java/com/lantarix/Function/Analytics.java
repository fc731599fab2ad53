/*
 * Passes game analytics to the Umeng SDK: countEvent sends one named event carrying a single label
 * and value pair, and levelEvent maps a return code onto the start, finish or fail call for a
 * level.
 */
package com.lantarix.Function;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

/**
 * Reports events and levels to Umeng.
 */
public class Analytics {

    public static void countEvent(String id, String label, String value, Context context) {
        // A new map is built on each call, so each event carries only this one pair.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(label, value);
        MobclickAgent.onEvent(context, id, map);
    }

    // returnCode: 0 started, 1 finished, any other code failed.
    public static void levelEvent(int returnCode, String level) {
        if (returnCode == 0) {
            UMGameAgent.startLevel(level);
        } else if (returnCode == 1) {
            UMGameAgent.finishLevel(level);
        } else {
            UMGameAgent.failLevel(level);
        }
    }
}
