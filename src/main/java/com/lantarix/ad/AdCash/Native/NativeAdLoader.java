/*
 * Cache-and-refresh base for native ad views, extended by the AdMob, Adx and Facebook loaders that
 * override loadAd. refresh is the entry point for loading: it drops a cache older than 30 minutes,
 * asks canLoad whether another request is allowed, and calls loadAd. Subclasses append loaded
 * views to adList and call onLoadSuccess or onLoadFailed. Each of those schedules another refresh
 * 1 to 2.9 seconds later, so the cache fills one request at a time up to maxCached. show hands
 * views out oldest first and schedules a refresh on every call.
 */
package com.lantarix.ad.AdCash.Native;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.game.pets.Util.Logger;
import com.lantarix.Function.Analytics;

import java.util.Date;
import java.util.LinkedList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class NativeAdLoader {

    protected int maxCached=10;
    protected int failCount = 0;
    /**
     * FIFO cache: subclasses append and show removes from the front.
     */
    protected LinkedList<View> adList = new LinkedList<View>();

    /**
     * Starts at 1 and is raised by loadAd; subclasses read it before calling super.loadAd to
     * alternate unit ids.
     */
    protected int loadCount = 1;

    protected String unitId="";
    protected String networkName="";

    private Timer timer;
    /**
     * Stamped when a request starts, not when it finishes; canLoad and refresh both measure from
     * it.
     */
    protected long lastLoadTime = 0;

    /**
     * The default Handler constructor binds to the looper of the thread that creates the loader,
     * and Timer ticks are handed to that thread as message 1.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1) {
                failCount = 0;
                refresh();
            }
        }
    };

    public NativeAdLoader(String idString) {
        unitId = idString;
    }

    /**
     * Fires at once and then every 30 minutes (1000*60*30 ms). Each tick clears failCount, so a
     * loader halted by more than 20 failures gets another chance.
     */
    public boolean startRefresh() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                messageHandler.sendEmptyMessage(1);
            }
        }, 0, 1000 * 60 * 30);

        Logger.log("ad", "Native "+ networkName + "UnitId: "+ unitId + "--------- init ");

        return true;
    }

    public View show(Activity act)
    {
        View result = null;
        if (adList.size() > 0) {
            View view = adList.getFirst();
            adList.removeFirst();

            // A view that already has a parent is still attached elsewhere and is discarded. The
            // recursive call moves on to the next view and ends in the empty branch when none
            // remain.
            if(view.getParent() != null)
            {
                result = show(act);
                return result;
            }
            // nextInt(20)/10 gives 0.0 to 1.9, so the delay is 1000 to 2900 ms in 100 ms steps.
            // For example, 7 gives 1700 ms, never shorter than the one-second gap canLoad
            // requires.
            float f=new Random().nextInt(20)/10.0f;
            long ms =(long)((1+f)*1000);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            }, ms);
            result = view;
            Logger.log("ad", "Native "+ networkName + "UnitId: "+ unitId + "--------- showAd ");
            Analytics.countEvent("Ad", "Native", networkName+" showAd", act);
        } else {
            Logger.log("ad", "Native "+ networkName + "UnitId: "+ unitId + "--------- showAd Fail  mAdList :"+adList.size());
            float f=new Random().nextInt(20)/10.0f;
            long ms =(long)((1+f)*1000);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            }, ms);
        }
        return result;
    }

    /**
     * Subclasses issue their request and then call this; skipping it leaves lastLoadTime and
     * loadCount unchanged.
     */
    protected void loadAd()
    {
        Logger.log("ad", "Native "+ networkName + "UnitId: "+ unitId + "--------- loadAd ");
        lastLoadTime = new Date().getTime();
        loadCount ++;
    }

    /**
     * A load started by the refresh here adds its view only from a later listener callback, so an
     * empty cache normally still returns false.
     */
    public boolean hasAd()
    {
        if(adList.size() == 0)
        {
            refresh();
        }

        if(adList.size() > 0)
            return true;

        return false;
    }

    protected void onLoadFailed(String error)
    {
        failCount ++;
        float f=new Random().nextInt(20)/10.0f;
        long ms =(long)((1+f)*1000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, ms);

        Logger.log("ad", "Native "+ networkName + "UnitId: "+ unitId + "--------- load fail--"+error);

    }

    protected void onLoadSuccess()
    {
        failCount = 0;
        float f=new Random().nextInt(20)/10.0f;
        long ms =(long)((1+f)*1000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, ms);

        Logger.log("ad", "Native "+ networkName + "UnitId: "+ unitId + "--------- loadSuccess ");
    }

    protected void onAdClick()
    {

    }

    /**
     * Loading is refused within one second of the last request start, when the cache already holds
     * maxCached views, or after more than 20 consecutive failures until reset or the timer clears
     * failCount.
     */
    protected boolean canLoad()
    {
        long current = new Date().getTime();
        long delay = current - lastLoadTime;
        if(delay<1000)
            return false;

        if( adList.size() >= this.maxCached ) {
            return false;
        }

        if(failCount>20){
            return false;
        }
        return true;
    }

    public void refresh()
    {

        long current = new Date().getTime();
        // If no load has started in the last 30 minutes, the whole cache is cleared as stale. With
        // lastLoadTime still 0, the first refresh clears the empty list.
        if(current - lastLoadTime > 1000*60*30) {
            adList.removeAll(adList);
        }

        if(canLoad())
        {
            loadAd();
        }

        Logger.log("ad", "checkMgr Native :"+networkName+" mAdList :"+adList.size());

    }

    /**
     * Called from AdCash.resumeAds: clearing failCount lifts canLoad's failure limit before the
     * refresh.
     */
    public void reset()
    {
        failCount = 0;
        refresh();

    }
}
