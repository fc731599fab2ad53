/*
 * Loads Facebook native ads into a full native layout with title, social context, body, cover
 * image and call-to-action, caching up to two views. Unlike the other Facebook loaders, it keeps
 * the unit id given to its constructor for every request, with no failover. Loads are skipped
 * entirely when the Facebook app is not installed, and an ad without an icon URL is dropped in
 * favour of another refresh.
 */
package com.lantarix.ad.AdCash.Native;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class FacebookNative extends NativeAdLoader {

	public FacebookNative(String idString) {
		super(idString);
		networkName = "FbNativeNative_lock";
		this.maxCached = 2;
	}

	@Override
	protected void loadAd() {
		if(!GooglePlayHelper.isFacebookInstalled(GameConfig.appContext)){
			return;
		}
		// unitId is the constructor value, since this class never reassigns it. failCount here
		// only feeds canLoad's limit of 20.
		final NativeAd nativeAd = new NativeAd(GameConfig.appContext, unitId);

		nativeAd.setAdListener(new AdListener() {

			@Override
			public void onError(Ad ad, AdError error) {
				onLoadFailed(error.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// ad != nativeAd rejects a callback for a different Ad object. Like the icon
				// checks, it leads to a refresh with no success or failure recorded.
				if (ad != nativeAd || nativeAd.getAdIcon() == null || nativeAd.getAdIcon().getUrl() == null) {
					refresh();
					return;
				}
				bindFacebookAd(nativeAd);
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

	private void bindFacebookAd(NativeAd nativeAd){
		LinearLayout adView = (LinearLayout) LayoutInflater.from(GameConfig.appContext).inflate(R.layout.facebook_native_layout,
				null);
		ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
		ImageView nativeAdMedia = (ImageView) adView.findViewById(R.id.native_ad_media);
		TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
		TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
		Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

		// Setting the Text
		nativeAdTitle.setText(nativeAd.getAdTitle());
		nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
		nativeAdBody.setText(nativeAd.getAdBody());
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

		LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
		AdChoicesView adChoicesView = new AdChoicesView(GameConfig.appContext, nativeAd, true);
		adChoicesContainer.removeAllViews();
		adChoicesContainer.addView(adChoicesView);

		NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
		NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), nativeAdMedia);

		List<View> clickableViews = new ArrayList<View>();
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);
		clickableViews.add(nativeAdMedia);
		clickableViews.add(nativeAdIcon);
		clickableViews.add(nativeAdBody);

		// Registering before queuing wires click tracking before any caller can take the view from
		// the cache.
		nativeAd.registerViewForInteraction(adView, clickableViews);

		adList.add(adView);

		// Resets failCount and schedules the next refresh in 1 to 2.9 seconds, which keeps filling
		// the cache until the maxCached of two is reached.
		onLoadSuccess();
	}
}
