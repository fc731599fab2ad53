/*
 * Loads banner-sized Google NativeExpressAdView ads into the NativeAdLoader machinery inherited
 * through BannerBase. Each loadAd() builds a new view with unitId and its own listener. A loaded
 * view is appended to adList and reported through onLoadSuccess. A failure passes the error code
 * as text to onLoadFailed, and an opened ad is reported through onAdClick.
 */
package com.lantarix.ad.AdCash.banner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lantarix.Function.GameConfig;

public class AdxBanner extends BannerBase {


    public AdxBanner(String unitId) {

        super(unitId);
        maxCached = 3;
        networkName = "adx baner";
    }

    @Override
    protected void loadAd() {
        final NativeExpressAdView adView = new NativeExpressAdView(GameConfig.appContext);
        adView.setAdUnitId(unitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The view is appended only after it has loaded, so views added here always carry
                // a filled ad.
                adList.addLast(adView);
                onLoadSuccess();
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                onLoadFailed(String.valueOf(i));
            }

            @Override
            public void onAdOpened() {
                onAdClick();
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });

        adView.setAdSize(AdSize.BANNER);
        AdRequest request = new AdRequest.Builder()
                .build();
        adView.loadAd(request);
        // The base loadAd() runs right after the request is sent, not when it completes.
        super.loadAd();

    }
}
