// Stand-in helper for the Facebook Audience Network stand-ins (not part of the real SDK): the
// main-thread posting that their loads and shows share.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NetworkCheck {
    static final String NETWORK_ERROR_MESSAGE = "Network Error";

    private NetworkCheck() {
    }

    // Runs the runnable later on the main looper, never inside the caller.
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
