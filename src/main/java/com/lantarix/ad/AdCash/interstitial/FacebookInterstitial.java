/*
 * Caches Facebook Audience Network interstitials in the inherited adList, at most 2 at once.
 * load() normally requests GameConfig.fbPlacement8. Once more than 2 loads in a row have failed,
 * it switches to alternating fbPlacement6 and fbPlacement7. The listener reports displays, clicks,
 * dismissals, errors and loads back into InterstitialBase. stopTimer() also destroys and drops
 * every cached ad.
 */
package com.lantarix.ad.AdCash.interstitial;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lantarix.Function.GameConfig;

public class FacebookInterstitial extends InterstitialBase {
    public FacebookInterstitial(String unitId) {
        super(unitId);
        maxCached = 2;
        this.label = "facebook";
    }

    @Override
    protected void load() {
        unitId = GameConfig.fbPlacement8;
        // failCount is reset by onLoadSucceeded and by each timer tick. Example: if the first
        // three loads fail, failCount is 3 and loadCount is 4, so the fourth load uses
        // fbPlacement6 and the fifth uses fbPlacement7.
        if (failCount > 2) {
            if (loadCount % 2 == 0) {
                unitId = GameConfig.fbPlacement6;
            } else {
                unitId = GameConfig.fbPlacement7;
            }
        }

        final InterstitialAd interstitialAd = new InterstitialAd(GameConfig.appContext, unitId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                reportShown();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                onInterstitialClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                onLoadFailed( String.valueOf(adError.getErrorMessage()));

            }

            @Override
            public void onAdLoaded(Ad ad) {
                adList.addLast(interstitialAd);

                // A load adds no new placement switch. onLoadSucceeded zeroes failCount, so the
                // next load goes back to fbPlacement8.
                onLoadSucceeded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                reportClick();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();

        super.load();
    }

    @Override
    public boolean show(Activity activity, boolean autoShow) {

        if (adList.size() <= 0) {
            return false;
        }
        InterstitialAd interstitialAd = (InterstitialAd) adList.getFirst();

        if (interstitialAd != null) {
            interstitialAd.show();
            super.show(activity, autoShow);

            return true;
        }
        return false;
    }

    @Override
    public void stopTimer() {
        // Destroys each cached ad before clearing the list, then cancels the refresh timer through
        // the base stopTimer().
        for (Object interstitialAd : adList) {
            ((InterstitialAd) interstitialAd).destroy();
        }
        adList.clear();
        super.stopTimer();
    }
}
