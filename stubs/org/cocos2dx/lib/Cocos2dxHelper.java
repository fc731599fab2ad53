// Stand-in for cocos2d-x's Cocos2dxHelper, the game's native side: each call only logs its
// values.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {
    private static final String TAG = "Cocos2dxHelper";

    public static void adCallback(int score, int levelId) {
        Log.i(TAG, "adCallback score=" + score + " levelId=" + levelId);
    }

    public static void loginCallback() {
        Log.i(TAG, "loginCallback");
    }
}
