// Stand-in helper for the Google Mobile Ads stand-ins (not part of the real SDK): the
// main-thread posting that their loads and shows share.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NetworkCheck {
    // Error code reported to onAdFailedToLoad when there is no network.
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    private NetworkCheck() {
    }

    // Runs the runnable later on the main looper, never inside the caller.
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
