// Stand-in helper for the Facebook Audience Network stand-ins (not part of the real SDK): the
// one network check and main-thread posting that their loads and shows share.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

final class NetworkCheck {
    static final String NETWORK_ERROR_MESSAGE = "Network Error";

    private NetworkCheck() {
    }

    // True only when there is an active network and it is connected.
    static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Runs the runnable later on the main looper, never inside the caller.
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
