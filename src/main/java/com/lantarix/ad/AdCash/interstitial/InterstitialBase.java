/*
 * Shared cache and reload loop for the interstitial networks. startTimer() sends message 1 at once
 * and then every 30 minutes. Each tick resets failCount and calls checkAds(), which empties adList
 * if the last load began over 30 minutes ago and calls the subclass load() when canLoad() allows.
 * Every success or failure schedules another checkAds() 1.0 to 2.9 seconds later, and each close
 * removes the shown ad and checks again. The cache therefore refills until it reaches maxCached or
 * failCount passes 20.
 */
package com.lantarix.ad.AdCash.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.game.pets.Util.Logger;

import java.util.Date;
import java.util.LinkedList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class InterstitialBase {
    protected int maxCached = 10;
    protected int failCount = 0;
    protected LinkedList<Object> adList = new LinkedList<Object>();
    /**
     * Starts at 1 and is incremented by each load(). Subclasses use its parity to alternate unit
     * ids.
     */
    protected int loadCount = 1;
    protected String unitId = "";
    protected String label = "";
    protected long lastLoadTime = 0;
    private Timer timer;
    // message 1 is sent by the refresh timer
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                onTimerTick();
            }
        }
    };

    protected Activity activity = null;
    protected boolean autoShow = false;
    protected int sequence = 1;

    public InterstitialBase(String unitId) {
        this.unitId = unitId;
    }

    public boolean startTimer() {
        timer = new Timer();
        // A delay of 0 makes the first tick come right away, and 1800000 ms is 30 minutes.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 0, 1800000);

        Logger.log("ad", "Interstitial " + label + "UnitId: " + unitId + "--------- init ");

        return true;
    }

    protected void load() {
        Logger.log("ad", "Interstitial " + label + "UnitId: " + unitId + "--------- load ");
        // canLoad() and checkAds() both measure from this start time.
        lastLoadTime = new Date().getTime();
        loadCount++;

    }

    public boolean hasAd() {
        return adList.size() > 0;
    }

    public boolean show(Activity activity, boolean autoShow) {
        this.activity = activity;
        this.autoShow = autoShow;
        Logger.log("ad", "Interstitial " + label + "UnitId: " + unitId + "--------- showAd ");

        // Subclasses call this after showing an ad and return their own result instead.
        return false;
    }

    public void onShown() {

    }

    public void onDismissed() {

    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    protected void onLoadFailed(final String msg) {

        ++failCount;

        // Example: if nextInt returns 7, v is 1.7 and ms is 1700.
        float v = new Random().nextInt(20 ) / 10.0f  + 1; //1.0~2.9
        long ms = (long) (v * 1000L);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                checkAds();
            }
        }, ms);

        Logger.log("ad", "Interstitial " + label + "UnitId: " + unitId + "--------- load fail:" + msg);
    }

    protected void onLoadSucceeded() {

        // Clears the failure streak that canLoad() caps at 20 and that FacebookInterstitial uses
        // to switch placements.
        failCount = 0;

        float v = new Random().nextInt(20 ) / 10.0f  + 1; //1.0~2.9
        long ms = (long) (v * 1000L);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                checkAds();
            }
        }, ms);
        Logger.log("ad", "Interstitial " + label + "UnitId: " + unitId + "--------- load success num:" + adList.size());
    }

    protected void onInterstitialClosed() {

        if (adList.size() > 0) {
            // Drops the head, which is the ad show() displayed, before trying to refill.
            adList.removeFirst();

        }
        checkAds();

        Logger.log("ad", "Interstitial " + label + "UnitId: " + unitId + "--------- adclose ");

    }

    protected void reportClick() {

        if (activity != null) {
            com.lantarix.Function.Analytics.countEvent("Ad","Interstitial",label+" adClick", activity);
        }
    }

    protected void reportShown() {

        if (activity != null) {
            com.lantarix.Function.Analytics.countEvent("Ad","Interstitial",label+" showAd", activity);
        }
    }

    protected boolean canLoad() {
        // Example: with maxCached 3, two cached ads, failCount 5 and the last load 1500 ms ago,
        // all three checks pass. A 21st consecutive failure blocks loading until failCount is
        // reset.
        return new Date().getTime() - lastLoadTime >= 1000 && adList.size() < maxCached && failCount <= 20;
    }

    public void checkAds() {
        long cur = new Date().getTime();
        if ((cur - lastLoadTime > 1800000)) {
            // removeAll with the list itself as its argument empties it.
            adList.removeAll(adList);
        }

        if (canLoad()) {
            load();
        }

        Logger.log("ad", "checkMgr Interstitial " + label + " mAdList" + adList.size());
    }


    public void onTimerTick() {
        // Resetting failCount before checkAds() lets a unit that passed 20 failures load again on
        // each 30-minute tick.
        failCount = 0;
        checkAds();

    }
}
