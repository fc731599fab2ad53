// Stand-in for CloudTech's AppwallHelper: there is no app wall here; init and showAppwall only
// log what they were asked for.
package com.cloudtech.appwall;

import android.content.Context;
import android.util.Log;

public class AppwallHelper {
    private static final String TAG = "AppwallHelper";

    public static void init(Context context, String slotId) {
        Log.i(TAG, "init slot " + slotId);
    }

    public static void showAppwall(Context context, String slotId) {
        Log.i(TAG, "showAppwall asked for slot " + slotId);
    }
}
