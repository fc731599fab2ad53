// Stand-in for cocos2d-x's Cocos2dxActivity: a plain Activity. There is no GL thread here, so
// runOnGLThread hands the runnable to the UI thread (the main looper).
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
