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
    private HashMap<AdType, NativeAdLoader> nativeAds;
    private HashMap<AdType, InterstitialBase> bannerAds;
    private HashMap<AdType, NativeAdLoader> listAds;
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
        bannerAds = new HashMap<AdType, InterstitialBase>();
        listAds = new HashMap<AdType, NativeAdLoader>();

        AdmobNative mAdmobNative = new AdmobNative(GameConfig.admobUnit3);
        mAdmobNative.startRefresh();

        AdxNative mAdxNative = new AdxNative(GameConfig.admobUnit2);
        mAdxNative.startRefresh();

        FacebookBannerNative mFbBannerNative = new FacebookBannerNative(GameConfig.fbPlacement1);
        mFbBannerNative.startRefresh();

        FacebookInterstitialNative mfacebookNative = new FacebookInterstitialNative(GameConfig.fbPlacement1);
        mfacebookNative.startRefresh();

        FacebookNative mFbNative = new FacebookNative(GameConfig.fbPlacement2);
        mFbNative.startRefresh();

        nativeAds.put(AdType.Adype_adx, mAdxNative);
        nativeAds.put(AdType.Adype_admob, mAdmobNative);
        nativeAds.put(AdType.Adype_facebook_NativeInterstital, mfacebookNative);
        nativeAds.put(AdType.Adype_facebook, mFbNative);


        AdmobInterstitial mAdmobInterstitial = new AdmobInterstitial(GameConfig.admobUnit5);
        mAdmobInterstitial.startTimer();

        AdxInterstitial mAdxInterstitial = new AdxInterstitial(GameConfig.admobUnit4);
        mAdxInterstitial.startTimer();

        FacebookInterstitial mFbInterstitial = new FacebookInterstitial(GameConfig.fbPlacement6);
        mFbInterstitial.startTimer();

        bannerAds.put(AdType.Adype_admob, mAdmobInterstitial);
        bannerAds.put(AdType.Adype_adx, mAdxInterstitial);
        bannerAds.put(AdType.Adype_facebook, mFbInterstitial);

        AdmobBanner mAdmobBanner = new AdmobBanner(GameConfig.admobUnit6);
        mAdmobBanner.startRefresh();

        AdxBanner mAdxBanner = new AdxBanner(GameConfig.admobUnit1);
        mAdxBanner.startRefresh();

        listAds.put(AdType.Adype_admob, mAdmobBanner);
        listAds.put(AdType.Adype_adx, mAdxBanner);
        listAds.put(AdType.Adype_facebook_NativeBaner, mFbBannerNative);
    }

    public boolean showInterstitialAd(AdType type, Activity act, boolean always)
    {
        InterstitialBase banner = bannerAds.get(type);
        if(banner == null)
            return false;

        if(!banner.hasAd())
            return false;

        banner.show(act, always);

        return true;
    }

    public View getNativeAdView(AdType type, Activity act)
    {
        NativeAdLoader nativeAdLoader = nativeAds.get(type);
        if(nativeAdLoader == null)
            return null;

        return nativeAdLoader.show(act);
    }

    public View getBannerAdView(AdType type, Activity act)
    {
        NativeAdLoader banner = listAds.get(type);
        if(banner == null)
            return null;

        if(!banner.hasAd())
            return null;

        return banner.show(act);
    }

    public void initBanners()
    {
        for(AdType type: bannerAds.keySet())
        {
            InterstitialBase banner = bannerAds.get(type);
            if(banner != null) {
                banner.stopTimer();
            }
        }
    }

    public NativeAdLoader getNativeInterstitial(){
        return  nativeAds.get(AdType.Adype_facebook_NativeInterstital);
    }

    public void resumeAds()
    {
        for(AdType type: nativeAds.keySet())
        {
            NativeAdLoader n = nativeAds.get(type);
            if(n != null) {
                n.reset();
            }
        }

        for(AdType type: bannerAds.keySet())
        {
            InterstitialBase banner = bannerAds.get(type);
            if(banner != null) {
                banner.onTimerTick();
            }
        }

        for(AdType type: listAds.keySet())
        {
            NativeAdLoader b = listAds.get(type);
            if(b != null) {
                b.reset();
            }
        }

    }

    public void pauseBanners()
    {
        for(AdType type: bannerAds.keySet())
        {
            InterstitialBase banner = bannerAds.get(type);
            if(banner != null) {
                banner.onDismissed();
            }
        }
    }

    public void hideBanners()
    {
        for(AdType type: bannerAds.keySet())
        {
            InterstitialBase banner = bannerAds.get(type);
            if(banner != null) {
                banner.onShown();
            }
        }
    }

}
