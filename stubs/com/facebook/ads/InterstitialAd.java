// Stand-in for Facebook Audience Network's InterstitialAd: a load answers later on the main
// thread; show() of a loaded ad reports onInterstitialDisplayed then onInterstitialDismissed
// (posted) and uses the ad up. destroy() drops the listener and any pending load.
package com.facebook.ads;

import android.content.Context;

import com.game.pets.Util.NetworkUtil;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded = false;
    private boolean destroyed = false;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        NetworkCheck.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (NetworkUtil.hasNetwork(context)) {
                    loaded = true;
                    if (adListener != null) {
                        adListener.onAdLoaded(InterstitialAd.this);
                    }
                } else if (adListener != null) {
                    adListener.onError(InterstitialAd.this, new AdError(NetworkCheck.NETWORK_ERROR_MESSAGE));
                }
            }
        });
    }

    // Answers false, showing nothing, when no ad is loaded.
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        NetworkCheck.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onInterstitialDisplayed(InterstitialAd.this);
                    adListener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        adListener = null;
    }
}
