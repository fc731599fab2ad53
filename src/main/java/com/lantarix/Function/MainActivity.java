/*
 * Starts the Cocos2d-x game activity and fills the app-wide state in GameConfig that other code
 * reads: the contexts, the ad manager and a handler on the main looper. Game calls arrive as
 * Messages on that handler, and onGameCall dispatches them by their what code to videos, the wall,
 * interstitials, shares, notifications, the store page or finishing. A screen-off receiver,
 * registered at most once per process, starts the lock screen unless GameConfig.lockScreenDisabled
 * is set. onResume and onPause resume ads and pause interstitials.
 */
package com.lantarix.Function;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.game.pets.Util.NotificationHelper;
import com.lantarix.Locker.Activity.LockerActivity;
import com.lantarix.ad.AdCash.AdCash;
import com.lantarix.ad.AdCash.WallandVideo.AppwallUnit;
import com.lantarix.ad.AdCash.WallandVideo.CloudVideoUnit;
import com.lantarix.ad.AdCash.WallandVideo.FacebookVideoUnit;
import com.lantarix.ad.AdCash.WallandVideo.UnitBase.AdUnitType;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher: starts the ads, the video and wall units, the main handler that the game's
 * calls reach through Util, and the lock screen's start on screen-off.
 */
public class MainActivity extends Cocos2dxActivity {

    // Registered once on the application context, so that it outlives this activity.
    static BroadcastReceiver screenOffReceiver;

    private FacebookVideoUnit facebookVideo;
    private CloudVideoUnit cloudVideo;
    private AppwallUnit wallAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appContext must be set before the receiver registration further down, which registers on
        // it.
        GameConfig.appContext = getApplicationContext();
        GameConfig.currentActivity = this;

        // adCash has to exist before onResume, which the lifecycle runs after onCreate and which
        // calls resumeAds on it.
        GameConfig.adCash = new AdCash();
        GameConfig.adCash.init();

        // Each unit starts hidden; onGameCall shows or hides it later, and showVideo tries the two
        // video units in turn.
        facebookVideo = new FacebookVideoUnit(this, GameConfig.fbPlacement5);
        facebookVideo.hide();
        cloudVideo = new CloudVideoUnit(this, "YOUR_PLACEMENT_ID");
        cloudVideo.hide();
        wallAd = new AppwallUnit(this, "3130");
        wallAd.hide();

        // Bound to the main looper, so messages posted from any thread run onGameCall on the UI
        // thread.
        GameConfig.mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onGameCall(msg);
            }
        };

        // The field is static, so a recreated activity skips this block and registers no second
        // receiver.
        if (screenOffReceiver == null) {
            screenOffReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (!GameConfig.lockScreenDisabled) {
                        Intent lock = new Intent(context, LockerActivity.class);
                        // NEW_TASK is needed because the receiver's context is the application
                        // context, not an activity.
                        lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(lock);
                    }
                }
            };
            GameConfig.appContext.registerReceiver(screenOffReceiver,
                    new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameConfig.adCash.resumeAds();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameConfig.adCash.pauseInterstitials();
    }

    // Carries out a call from the game; what, arg1 and arg2 as Util sends them.
    private void onGameCall(Message msg) {
        switch (msg.what) {
            case 0: // pay
                // The request is taken and cleared before use, so a message that finds no pending
                // request does nothing.
                PetInfo info = GameConfig.pendingPayment;
                GameConfig.pendingPayment = null;
                if (info != null) {
                    GameConfig.lastScore = info.getScore();
                    GameConfig.lastLevelId = info.getLevel();
                    showVideo();
                }
                break;
            case 1: // playAd
                // arg1 is compared with AdUnitType ordinals, so it must be sent as ordinal(). Any
                // other type tries interstitials in turn, adx first, then admob, then facebook,
                // each only when the one before returned false.
                if (msg.arg1 == AdUnitType.AdUnitType_Vedio.ordinal()) {
                    showVideo();
                } else if (msg.arg1 == AdUnitType.AdUnitType_Appwall.ordinal()) {
                    wallAd.show();
                } else if (!GameConfig.adCash.showInterstitialAd(AdCash.AdType.Adype_adx, this, false)
                        && !GameConfig.adCash.showInterstitialAd(AdCash.AdType.Adype_admob, this, false)) {
                    GameConfig.adCash.showInterstitialAd(AdCash.AdType.Adype_facebook, this, false);
                }
                break;
            case 2: // hideAd
                if (msg.arg1 == AdUnitType.AdUnitType_Vedio.ordinal()) {
                    facebookVideo.hide();
                    cloudVideo.hide();
                } else if (msg.arg1 == AdUnitType.AdUnitType_Appwall.ordinal()) {
                    wallAd.hide();
                }
                break;
            case 3: // fbLogin: the next adx interstitial is shown and the game told
                GameConfig.loginPending = true;
                GameConfig.adCash.resumeAds();
                break;
            case 4: // fbScreenShare
                // pendingText is read when the handler runs, so it must be set before this message
                // is posted.
                share(GameConfig.pendingText);
                break;
            case 5: // fbShare
            case 7: // invite
                // fbShare and invite both share the Play Store link built from this app's package
                // name.
                share("https://play.google.com/store/apps/details?id=" + getPackageName());
                break;
            case 6: // getShopInfo
                facebookVideo.isReady();
                cloudVideo.isReady();
                break;
            case 8: // exitGame
                finish();
                break;
            case 9: // notifyBack: a later reminder replaces the one shown
                // The title is the app's label and the text is the message's obj; every reminder
                // uses id 1.
                NotificationHelper.showNotification(this,
                        getApplicationInfo().loadLabel(getPackageManager()).toString(), (String) msg.obj, 1);
                break;
            case 10: // goDdiscuss
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
                break;
            case 11: // moreGame
                wallAd.show();
                break;
            default:
                break;
        }
    }

    private void showVideo() {
        // The Facebook video is tried first; the cloud video plays when it is not ready or its
        // show() returns false, and show() is not called when isReady() is false.
        if (!facebookVideo.isReady() || !facebookVideo.show()) {
            cloudVideo.show();
        }
    }

    private void share(String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        // A chooser with no title lets the user pick which app receives the text.
        startActivity(Intent.createChooser(send, null));
    }
}
