/*
 * Caches Google AdMob interstitials in the inherited adList, up to 3 at once. Each load() builds
 * one InterstitialAd on alternating units, and its listener feeds back into InterstitialBase. A
 * loaded ad is appended and onLoadSucceeded is called, and a failure calls onLoadFailed. Opening
 * reports a show and leaving the app reports a click. show() displays the head of the list, and
 * onInterstitialClosed drops that ad when it closes and checks for more.
 */
package com.lantarix.ad.AdCash.interstitial;

import android.app.Activity;

import com.game.pets.Util.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lantarix.Function.GameConfig;

public class AdmobInterstitial extends InterstitialBase {
    public AdmobInterstitial(String unitId) {
        super(unitId);
        maxCached = 3;
        label = "Admob";
    }

    @Override
    protected void load() {
        // The parity of loadCount picks admobUnit9 or admobUnit10. super.load() at the end
        // advances it, so successive loads alternate.
        if (loadCount % 2  == 0) {
            // loadCount starts at 1 in InterstitialBase, so the first load takes the else branch
            // (admobUnit10), the second uses admobUnit9, the third admobUnit10 again.
            unitId = GameConfig.admobUnit9;
        } else {
            unitId = GameConfig.admobUnit10;
        }
        final InterstitialAd interstitialAd = new InterstitialAd(GameConfig.appContext);
        interstitialAd.setAdUnitId( unitId);
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                onInterstitialClosed();
            }

            @Override
            public void onAdLoaded() {

                // Appended at the tail while show() reads the head, so ads are shown oldest first.
                adList.addLast(interstitialAd);
                onLoadSucceeded();

                super.onAdLoaded();
            }


            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                onLoadFailed( String.valueOf(i));
            }


            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // reportShown and reportClick only count events once show() has stored a non-null
                // activity.
                reportShown();
                Logger.log("ad", "adx onAdOpened ------1");
            }

            @Override
            public void onAdLeftApplication() {
                Logger.log("ad", "admob onAdLeftApplication ------1");
                reportClick();
                super.onAdLeftApplication();
            }
        });
        // super.load() runs right after the request is issued. It stamps lastLoadTime and advances
        // loadCount whether or not the load later succeeds.
        interstitialAd.loadAd(adRequest);
        super.load();

    }


    @Override
    public boolean show(Activity activity, boolean autoShow) {

        if (adList.size() <= 0) {
            return false;
        }

        // Shows the oldest cached ad without removing it. It is removed only in
        // onInterstitialClosed when it closes.
        InterstitialAd interstitialAd = (InterstitialAd) adList.getFirst();

        if (interstitialAd != null) {
            interstitialAd.show();
            // super.show() stores the activity and autoShow that reportShown and reportClick rely
            // on.
            super.show(activity, autoShow);
            return true;
        }
        return false;
    }
}
