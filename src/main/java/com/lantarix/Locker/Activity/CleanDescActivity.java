/*
 * Shows the result of a clean-up or memory-acceleration run and fills the ad slots. The "str"
 * intent extra picks the text: exactly "clean" shows clean-up text, and any other value, or no
 * extra at all, shows memory release. Both megabyte figures come from Random rather than from any
 * measurement. Memory release also uses GameConfig.startTime as a ten-minute cooldown shared
 * across launches. When GameConfig.adCash is set, native, banner and interstitial ads are
 * requested on create, and another interstitial is attempted in onDestroy.
 */
package com.lantarix.Locker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pets.crush.bj.R;
import com.lantarix.Function.GameConfig;
import com.lantarix.ad.AdCash.AdCash;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.Date;
import java.util.Random;

public class CleanDescActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_desc);

        // Finish the previously tracked screen; exceptions are swallowed.
        try {
            if (GameConfig.currentActivity != null) {
                GameConfig.currentActivity.finish();
                GameConfig.currentActivity = null;
            }
        } catch (Exception e) { }

        ImageView closeBtn = (ImageView) findViewById(R.id.bt_close);
        // The close button is the only exit, because onBackPressed is empty.
        closeBtn.setAlpha(0.8f);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CleanDescActivity.this.finish();
            }
        });

        Intent i = getIntent();
        Bundle extras = i.getExtras();
        // Missing extras or a missing "str" both fall through to the memory-release text.
        if(i.getExtras()!=null&&extras.getString("str")!=null&&
                extras.getString("str").equals("clean")){
            showCleanUp();
        }else {
            showMemoryRelease();
        }

        // Every ad helper dereferences GameConfig.adCash, so all three calls depend on this check.
        if(GameConfig.adCash != null) {
            showNativeAd();
            showBannerAds();
            checkAds();
        }
    }

    private void showMemoryRelease(){
        TextView desc = (TextView) findViewById(R.id.text_desc);
        TextView title = (TextView) findViewById(R.id.accelerat_title);
        title.setText("Memory Acceleration");
        long nowTime = new Date().getTime();
        // Example: if startTime was 12:00 and it is now 12:11, the gap is over 600000 ms, so a
        // figure is shown and startTime moves to 12:11. A visit at 12:15 then shows the healthy
        // text.
        if(nowTime - GameConfig.startTime > 10 * 60 * 1000) {
            // nextInt(1000) gives 0..999, and % 701 folds 701..999 back onto 0..298. Adding 300
            // gives a figure from 300 to 1000 MB, with lower values more likely.
            int memory = (new Random().nextInt(1000) % 701) + 300;
            desc.setText("Memory release " + memory + " MB");
            GameConfig.startTime = nowTime;
        } else {
            desc.setText("Your device is healthy");
        }
    }

    private void showCleanUp() {
        TextView desc = (TextView) findViewById(R.id.text_desc);
        TextView title = (TextView) findViewById(R.id.accelerat_title);
        title.setText("Clean Up");
        // nextInt(500) gives 0..499, and % 401 folds 401..499 onto 0..98. Adding 100 gives 100 to
        // 500 MB.
        int megabytes = (new Random().nextInt(500)%401 + 100);
        desc.setText("clean up " + megabytes + " MB");
    }

    /**
     * Tries Adype_facebook, then Adype_adx, then Adype_admob. The first non-null view replaces the
     * native slot's contents. If all three are null, the slot is left untouched.
     */
    private void showNativeAd() {
        View facebookView = GameConfig.adCash.getNativeAdView(AdCash.AdType.Adype_facebook, this);
        if (facebookView != null) {
            LinearLayout adlayout = (LinearLayout) findViewById(R.id.adx_native_layout);
            adlayout.removeAllViews();
            adlayout.addView(facebookView);
            return;
        }

        View adx_view = GameConfig.adCash.getNativeAdView(AdCash.AdType.Adype_adx, this);
        if (adx_view != null) {
            LinearLayout adlayout = (LinearLayout) findViewById(R.id.adx_native_layout);
            adlayout.removeAllViews();
            adlayout.addView(adx_view);
            return;
        }

        View admob_view = GameConfig.adCash.getNativeAdView(AdCash.AdType.Adype_admob, this);
        if (admob_view != null) {
            LinearLayout adlayout = (LinearLayout) findViewById(R.id.adx_native_layout);
            adlayout.removeAllViews();
            adlayout.addView(admob_view);
            return;
        }
    }

    /**
     * Stops at the first type whose showInterstitialAd returns true. The order is Adype_facebook,
     * Adype_adx, then Adype_admob.
     */
    private void checkAds() {
        if (GameConfig.adCash.showInterstitialAd(AdCash.AdType.Adype_facebook, this, false)) {
            return;
        }

        if (GameConfig.adCash.showInterstitialAd(AdCash.AdType.Adype_adx, this, false)) {
            return;
        }

        if (GameConfig.adCash.showInterstitialAd(AdCash.AdType.Adype_admob, this, false)) {
        }
    }

    /**
     * Unlike the native slot, every banner type is tried and each fills its own container, so up
     * to three banners can show at once.
     */
    private void showBannerAds() {
        View facebook_view = GameConfig.adCash.getBannerAdView(AdCash.AdType.Adype_facebook_NativeBaner, this);
        if (facebook_view != null) {
            LinearLayout facebook_banner_ad = (LinearLayout) findViewById(R.id.fb_banner_layout);
            facebook_banner_ad.removeAllViews();
            facebook_banner_ad.addView(facebook_view);
        }

        View adx_view = GameConfig.adCash.getBannerAdView(AdCash.AdType.Adype_adx, this);
        if (adx_view != null) {
            LinearLayout adx_banner_ad = (LinearLayout) findViewById(R.id.adx_banner_layout);
            adx_banner_ad.removeAllViews();
            adx_banner_ad.addView(adx_view);
        }

        View admob_view = GameConfig.adCash.getBannerAdView(AdCash.AdType.Adype_admob, this);
        if (admob_view != null) {
            LinearLayout admob_banner_ad = (LinearLayout) findViewById(R.id.admob_banner_layout);
            admob_banner_ad.removeAllViews();
            admob_banner_ad.addView(admob_view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // An interstitial is attempted again as the screen closes, using the same fallback order
        // as on create.
        if (GameConfig.adCash != null) {
            checkAds();
        }
        // Clearing every ad container detaches the ad views from this destroyed layout.
        LinearLayout adx_banner_ad = (LinearLayout) findViewById(R.id.adx_banner_layout);
        adx_banner_ad.removeAllViews();

        LinearLayout adx_native_ad = (LinearLayout) findViewById(R.id.adx_native_layout);
        adx_native_ad.removeAllViews();

        LinearLayout admob_banner_ad = (LinearLayout) findViewById(R.id.admob_banner_layout);
        admob_banner_ad.removeAllViews();

        LinearLayout fb_banner_ad = (LinearLayout) findViewById(R.id.fb_banner_layout);
        fb_banner_ad.removeAllViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMGameAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMGameAgent.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onBackPressed() { }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
