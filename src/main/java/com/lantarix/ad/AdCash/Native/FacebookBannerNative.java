/*
 * Loads Facebook native ads and inflates each into a banner-style layout, caching up to two ready
 * views in NativeAdLoader's list. Nothing loads when the Facebook app is not installed. A loaded
 * ad whose icon or icon URL is missing is dropped and another refresh is tried. Otherwise
 * bindBannerAd fills the layout, registers the clickable parts with the SDK, queues the view and
 * reports success.
 */
package com.lantarix.ad.AdCash.Native;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.game.pets.Util.GooglePlayHelper;
import com.lantarix.Function.GameConfig;
import com.pets.crush.bj.R;

import java.util.ArrayList;
import java.util.List;

public class FacebookBannerNative extends NativeAdLoader {

	public FacebookBannerNative(String idString) {
		super(idString);
		networkName = "FbNativeBaner";
		this.maxCached = 2;
	}

	@Override
	protected void loadAd() {
		// Returning before super.loadAd leaves lastLoadTime and loadCount untouched, so every
		// refresh repeats this check and nothing is cached while the app is absent.
		if(!GooglePlayHelper.isFacebookInstalled(GameConfig.appContext)){
			return;
		}
		// fbPlacement3 is the default. After three or more consecutive failures (failCount above
		// 2), requests alternate between fbPlacement1 on even loadCount and fbPlacement4 on odd.
		// onLoadSuccess and reset set failCount back to 0, which returns to fbPlacement3.
		unitId = GameConfig.fbPlacement3;
		if(failCount > 2)
		{
			if(loadCount % 2 ==0) {
				unitId = GameConfig.fbPlacement1;
			} else {
				unitId = GameConfig.fbPlacement4;
			}
		}
		final NativeAd nativeAd = new NativeAd(GameConfig.appContext, unitId);

		nativeAd.setAdListener(new AdListener() {

			@Override
			public void onError(Ad ad, AdError error) {
				onLoadFailed(error.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// This path calls neither onLoadSuccess nor onLoadFailed, so no delayed retry is
				// scheduled and failCount is unchanged. The refresh here is still bound by
				// canLoad's one-second gap from the load that just started.
				if (ad != nativeAd || nativeAd.getAdIcon() == null || nativeAd.getAdIcon().getUrl() == null) {
					refresh();
					return;
				}
				bindBannerAd(nativeAd);
			}

			@Override
			public void onAdClicked(Ad ad) {
				onAdClick();
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}

		});
		nativeAd.loadAd();
		super.loadAd();
	}

	private void bindBannerAd(NativeAd nativeAd){
		LinearLayout adView = (LinearLayout) LayoutInflater.from(GameConfig.appContext).inflate(R.layout.fb_baner, null);

		final ImageView banner_iv_icon = (ImageView) adView.findViewById(R.id.mobvista_banner_iv_icon);
		final TextView banner_tv_title = (TextView) adView.findViewById(R.id.mobvista_banner_tv_title);
		final TextView banner_tv_app_desc = (TextView) adView.findViewById(R.id.mobvista_banner_tv_app_desc);
		final TextView banner_tv_cta = (TextView) adView.findViewById(R.id.mobvista_banner_tv_cta);

		// Setting the Text
		banner_tv_title.setText(nativeAd.getAdTitle());
		banner_tv_app_desc.setText(nativeAd.getAdBody());
		banner_tv_cta.setText(nativeAd.getAdCallToAction());

		LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
		RelativeLayout banner_rl_root = (RelativeLayout) adView.findViewById(R.id.banner_rl_root);
		// Cleared first so the container ends up holding only the new AdChoicesView.
		adChoicesContainer.removeAllViews();
		adChoicesContainer.addView(new AdChoicesView(GameConfig.appContext, nativeAd, true));

		NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), banner_iv_icon);

		List<View> clickableViews = new ArrayList<View>();
		clickableViews.add(banner_tv_title);
		clickableViews.add(banner_tv_cta);
		clickableViews.add(banner_rl_root);
		clickableViews.add(banner_iv_icon);

		// Clicks on the listed views are reported to the SDK, which then calls onAdClicked above.
		nativeAd.registerViewForInteraction(adView, clickableViews);

		// add appends, and show takes from the front, so views are handed out oldest first.
		adList.add(adView);

		onLoadSuccess();
	}
}
