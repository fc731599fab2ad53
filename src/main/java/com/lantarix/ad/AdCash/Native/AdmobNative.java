/*
 * Loads AdMob native express ads of 320 by 250 into the cache that NativeAdLoader manages, keeping
 * at most two ready views. Each loadAd builds a fresh view, queues it only when its listener
 * reports a load, and reports failures so the base class schedules a retry.
 */
package com.lantarix.ad.AdCash.Native;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lantarix.Function.GameConfig;

public class AdmobNative extends NativeAdLoader {

	public AdmobNative(String idString) {
		super(idString);
		networkName = "admob";
		this.maxCached = 2;

	}

	@Override
	protected void loadAd() {
		// loadCount is read before super.loadAd increments it and starts at 1, so the first
		// request uses admobUnit8, the next admobUnit7, and so on alternately.
		if(loadCount % 2 ==0) {
			unitId = GameConfig.admobUnit7;
		} else {
			unitId = GameConfig.admobUnit8;
		}
		final NativeExpressAdView adView = new NativeExpressAdView(GameConfig.appContext);
		adView.setAdSize(new AdSize(320,250));
		adView.setAdUnitId(unitId);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adList.addLast(adView);
				onLoadSuccess();
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				onLoadFailed(String.valueOf(errorCode));
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}

			@Override
			public void onAdLeftApplication() {
				// Leaving the app after a tap is what reaches onAdClick, a hook that is empty in
				// NativeAdLoader.
				onAdClick();
				super.onAdLeftApplication();
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Called after the request is issued so lastLoadTime is stamped, which canLoad uses to
		// refuse another load within one second.
		super.loadAd();
	}
}
