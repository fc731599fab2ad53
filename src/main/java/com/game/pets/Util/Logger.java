/*
 * Sends each log message to Android's debug log under the tag the caller gives.
 */
package com.game.pets.Util;

import android.util.Log;

/**
 * The app's log.
 */
public class Logger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
