/*
 * Loads a Facebook native ad and inflates it into an interstitial-style layout, caching at most
 * one ready view for callers of AdCash.getNativeInterstitial. Loading, placement failover and the
 * icon check follow the same steps as the banner loader. The caller supplies, through
 * setContainer, the ViewGroup the ad view is placed in, and an ad click or the close_hide control
 * empties that container. A remotely configured percentage decides, for each ad, which of two
 * close controls is visible.
 */
package com.lantarix.ad.AdCash.Native;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lantarix.Function.RemoteConfig;
import com.pets.crush.bj.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FacebookInterstitialNative extends NativeAdLoader {

	/**
	 * Stays null until setContainer is called, and one container is shared by every view this
	 * loader produces.
	 */
	private ViewGroup container = null;
	public FacebookInterstitialNative(String idString) {
		super(idString);
		networkName = "FbNativeInterstital";
		this.maxCached = 1;
	}

	@Override
	protected void loadAd() {
		 if(!GooglePlayHelper.isFacebookInstalled(GameConfig.appContext)){
		 	return;
		 }
		unitId = GameConfig.fbPlacement3;
		// After more than two consecutive failures, requests alternate between fbPlacement1 on
		// even loadCount and fbPlacement4 on odd; otherwise fbPlacement3 is used.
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

				if (ad != nativeAd || nativeAd.getAdIcon() == null || nativeAd.getAdIcon().getUrl() == null) {
					refresh();
					return;
				}
				 bindInterstitialAd(nativeAd);
			}

			@Override
			public void onAdClicked(Ad ad) {
				onAdClick();
				// The null check lets clicks be reported even before any container has been set.
				if(container != null){
					container.removeAllViews();
				}
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}

		});
		nativeAd.loadAd();

		super.loadAd();
	}

	private void bindInterstitialAd(NativeAd nativeAd){
		final View adView = LayoutInflater.from(GameConfig.appContext).inflate(R.layout.ad_native_interstitial, null);
		// A null inflation result just returns without onLoadFailed, so no retry is scheduled from
		// here.
		if(adView == null)
			return;

		ImageView internal_image = (ImageView) adView.findViewById(R.id.internal_image);
		ImageView internal_icon = (ImageView) adView.findViewById(R.id.internal_icon);
		TextView internal_title = (TextView) adView.findViewById(R.id.internal_title);
		TextView intenal_desc = (TextView) adView.findViewById(R.id.intenal_desc);
		FlashBtn internal_flash_btn = (FlashBtn) adView.findViewById(R.id.internal_flash_btn);
		RelativeLayout internal_close = (RelativeLayout) adView.findViewById(R.id.internal_close);
		RelativeLayout internal_close_hide = (RelativeLayout) adView.findViewById(R.id.internal_close_hide);

		LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_parent);

		// Setting the Text
		internal_title.setText(nativeAd.getAdTitle());
		intenal_desc.setText(nativeAd.getAdBody().toString());
		internal_flash_btn.setText(nativeAd.getAdCallToAction());

		NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), internal_icon);
		NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), internal_image);

		if(adChoicesContainer != null){
			AdChoicesView adChoicesView = new AdChoicesView(GameConfig.appContext, nativeAd, true);
			adChoicesContainer.removeAllViews();
			adChoicesContainer.addView(adChoicesView);
		}

		List<View> clickableViews = new ArrayList<View>();
		clickableViews.add(internal_image);
		clickableViews.add(internal_icon);
		clickableViews.add(internal_title);
		clickableViews.add(intenal_desc);
		clickableViews.add(internal_flash_btn);

		 // This listener uses container directly, so setContainer must be called before the view
		 // is shown and clicked.
		 internal_close_hide.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View view) {
				 container.removeAllViews();
			 }
		 });

		// Randomly pick which of the two close buttons is shown
		int nCloseGate = RemoteConfig.getInstance().getCloseButtonPercent();
		Random r = new Random();
		// nextInt(100) yields 0 to 99 and the test is inclusive. A percent of 30 shows
		// internal_close for 31 of 100 values, 0 still shows it for 1 in 100, and 99 or more
		// always shows it.
		int rand1 = r.nextInt(100);
		if(rand1 <= nCloseGate){
			internal_close.setVisibility(View.VISIBLE);
			internal_close_hide.setVisibility(View.GONE);

		}else{
			internal_close.setVisibility(View.GONE);
			internal_close_hide.setVisibility(View.VISIBLE);
		}

		// Only the image, icon, title, description and flash button are registered; both close
		// controls are left out of the list.
		nativeAd.registerViewForInteraction(adView, clickableViews);

		// Queued before onLoadSuccess so the refresh it schedules sees a full cache, and canLoad
		// stops at the maxCached of one.
		adList.add(adView);

		onLoadSuccess();
	}

	public void setContainer(ViewGroup videoContainer) {
		this.container = videoContainer;
	}
}
