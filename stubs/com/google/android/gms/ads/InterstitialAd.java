// Stand-in for Google Mobile Ads' InterstitialAd: a load answers later on the main thread;
// show() of a loaded ad reports onAdOpened then onAdClosed (posted), and uses the ad up.
package com.google.android.gms.ads;

import android.content.Context;

import com.game.pets.Util.NetworkUtil;

/**
 * The ad closes at once after opening, unlike the SDK, where onAdClosed waits for the user.
 */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The ad unit id is never checked here, whereas the SDK throws when it is unset.
     */
    public void loadAd(AdRequest request) {
        NetworkCheck.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtil.hasNetwork(context)) {
                    loaded = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(NetworkCheck.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        NetworkCheck.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdOpened();
                    adListener.onAdClosed();
                }
            }
        });
    }
}
