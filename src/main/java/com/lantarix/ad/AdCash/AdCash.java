/*
 * Builds and owns the app's ad loaders, grouped by AdType into three maps: native views,
 * interstitials and banners. init creates each loader, starts its periodic refresh or timer, and
 * registers it. It must run before any other method, because the maps only exist after it. Callers
 * then ask for a view or an interstitial by AdType, and a type with no entry in the relevant map
 * yields null or false rather than an error. resumeAds, pauseInterstitials and hideInterstitials
 * pass one call on to every registered loader of the matching kinds.
 */
package com.lantarix.ad.AdCash;

import android.app.Activity;
import android.view.View;

import com.lantarix.Function.GameConfig;
import com.lantarix.ad.AdCash.Native.AdmobNative;
import com.lantarix.ad.AdCash.Native.AdxNative;
import com.lantarix.ad.AdCash.Native.FacebookBannerNative;
import com.lantarix.ad.AdCash.Native.FacebookInterstitialNative;
import com.lantarix.ad.AdCash.Native.FacebookNative;
import com.lantarix.ad.AdCash.Native.NativeAdLoader;
import com.lantarix.ad.AdCash.banner.AdmobBanner;
import com.lantarix.ad.AdCash.banner.AdxBanner;
import com.lantarix.ad.AdCash.interstitial.AdmobInterstitial;
import com.lantarix.ad.AdCash.interstitial.AdxInterstitial;
import com.lantarix.ad.AdCash.interstitial.FacebookInterstitial;
import com.lantarix.ad.AdCash.interstitial.InterstitialBase;

import java.util.HashMap;

public class AdCash {
    /**
     * Native loaders by type. The Facebook banner-style native loader is not here but in
     * bannerAds, while the native interstitial loader is kept here under
     * Adype_facebook_NativeInterstital.
     */
    private HashMap<AdType, NativeAdLoader> nativeAds;
    private HashMap<AdType, InterstitialBase> interstitialAds;
    private HashMap<AdType, NativeAdLoader> bannerAds;
    public static enum AdType {
        Adype_adx,
        Adype_admob,
        Adype_facebook,
        Adype_facebook_NativeBaner,
        Adype_facebook_NativeInterstital,
        Adype_facebook_NativeLeft,
        Adype_facebook_NativeRight,
    }

    public void init()
    {
        nativeAds = new HashMap<AdType, NativeAdLoader>();
        interstitialAds = new HashMap<AdType, InterstitialBase>();
        bannerAds = new HashMap<AdType, NativeAdLoader>();

        // AdmobNative, AdxNative and both Facebook banner and interstitial native loaders pick
        // their own unit in loadAd, so the id given to their constructors only appears in the
        // startRefresh log before the first request.
        AdmobNative admobNative = new AdmobNative(GameConfig.admobUnit3);
        admobNative.startRefresh();

        AdxNative adxNative = new AdxNative(GameConfig.admobUnit2);
        adxNative.startRefresh();

        FacebookBannerNative fbBannerNative = new FacebookBannerNative(GameConfig.fbPlacement1);
        fbBannerNative.startRefresh();

        FacebookInterstitialNative fbInterstitialNative = new FacebookInterstitialNative(GameConfig.fbPlacement1);
        fbInterstitialNative.startRefresh();

        FacebookNative fbNative = new FacebookNative(GameConfig.fbPlacement2);
        fbNative.startRefresh();

        nativeAds.put(AdType.Adype_adx, adxNative);
        nativeAds.put(AdType.Adype_admob, admobNative);
        nativeAds.put(AdType.Adype_facebook_NativeInterstital, fbInterstitialNative);
        nativeAds.put(AdType.Adype_facebook, fbNative);


        AdmobInterstitial admobInterstitial = new AdmobInterstitial(GameConfig.admobUnit5);
        admobInterstitial.startTimer();

        AdxInterstitial adxInterstitial = new AdxInterstitial(GameConfig.admobUnit4);
        adxInterstitial.startTimer();

        FacebookInterstitial fbInterstitial = new FacebookInterstitial(GameConfig.fbPlacement6);
        fbInterstitial.startTimer();

        interstitialAds.put(AdType.Adype_admob, admobInterstitial);
        interstitialAds.put(AdType.Adype_adx, adxInterstitial);
        interstitialAds.put(AdType.Adype_facebook, fbInterstitial);

        AdmobBanner admobBanner = new AdmobBanner(GameConfig.admobUnit6);
        admobBanner.startRefresh();

        AdxBanner adxBanner = new AdxBanner(GameConfig.admobUnit1);
        adxBanner.startRefresh();

        bannerAds.put(AdType.Adype_admob, admobBanner);
        bannerAds.put(AdType.Adype_adx, adxBanner);
        bannerAds.put(AdType.Adype_facebook_NativeBaner, fbBannerNative);
    }

    /**
     * Returns false without showing when no interstitial is registered for the type or it reports
     * no ad. Otherwise show is called with the always flag passed through, and true is returned
     * whatever show does.
     */
    public boolean showInterstitialAd(AdType type, Activity act, boolean always)
    {
        InterstitialBase interstitial = interstitialAds.get(type);
        if(interstitial == null)
            return false;

        if(!interstitial.hasAd())
            return false;

        interstitial.show(act, always);

        return true;
    }

    /**
     * Unlike getBannerAdView there is no hasAd check here: NativeAdLoader.show itself returns null
     * on an empty cache and schedules a refresh 1 to 2.9 seconds later.
     */
    public View getNativeAdView(AdType type, Activity act)
    {
        NativeAdLoader nativeAdLoader = nativeAds.get(type);
        if(nativeAdLoader == null)
            return null;

        return nativeAdLoader.show(act);
    }

    /**
     * hasAd refreshes the loader when its cache is empty, but a newly started load only fills the
     * cache from a later listener callback, so an empty banner cache still returns null here.
     */
    public View getBannerAdView(AdType type, Activity act)
    {
        NativeAdLoader banner = bannerAds.get(type);
        if(banner == null)
            return null;

        if(!banner.hasAd())
            return null;

        return banner.show(act);
    }

    public void stopInterstitials()
    {
        for(AdType type: interstitialAds.keySet())
        {
            InterstitialBase interstitial = interstitialAds.get(type);
            if(interstitial != null) {
                interstitial.stopTimer();
            }
        }
    }

    /**
     * Returned as NativeAdLoader, so a caller that needs setContainer has to cast it to
     * FacebookInterstitialNative.
     */
    public NativeAdLoader getNativeInterstitial(){
        return  nativeAds.get(AdType.Adype_facebook_NativeInterstital);
    }

    /**
     * Natives and banners get reset, which clears failCount and refreshes, so a loader halted
     * after more than 20 failures starts loading again. Interstitials get onTimerTick instead.
     */
    public void resumeAds()
    {
        for(AdType type: nativeAds.keySet())
        {
            NativeAdLoader n = nativeAds.get(type);
            if(n != null) {
                n.reset();
            }
        }

        for(AdType type: interstitialAds.keySet())
        {
            InterstitialBase interstitial = interstitialAds.get(type);
            if(interstitial != null) {
                interstitial.onTimerTick();
            }
        }

        for(AdType type: bannerAds.keySet())
        {
            NativeAdLoader b = bannerAds.get(type);
            if(b != null) {
                b.reset();
            }
        }

    }

    public void pauseInterstitials()
    {
        for(AdType type: interstitialAds.keySet())
        {
            InterstitialBase interstitial = interstitialAds.get(type);
            if(interstitial != null) {
                interstitial.onDismissed();
            }
        }
    }

    public void hideInterstitials()
    {
        for(AdType type: interstitialAds.keySet())
        {
            InterstitialBase interstitial = interstitialAds.get(type);
            if(interstitial != null) {
                interstitial.onShown();
            }
        }
    }

}
