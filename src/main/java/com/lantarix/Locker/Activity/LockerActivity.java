/*
 * A lock-screen activity shown over the keyguard. It displays the time, date, weekday, battery
 * level and a CPU figure beside rotating ad slots. Two Timers post to one Handler on the UI
 * thread. Message 1 refreshes the clock text every 5000 ms, and message 2 reloads the banner and
 * native ads every 20000 ms. The ad timer runs only between onResume and onPause, while the clock
 * timer runs until onDestroy. The close button toggles a popup whose dialog can set
 * GameConfig.lockScreenDisabled and send the user to the home screen. A BatteryReceiver,
 * registered in onCreate and unregistered in onDestroy, keeps the battery text and icon current.
 */
package com.lantarix.Locker.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.game.pets.Util.CpuUtil;
import com.game.pets.Util.TimeUtil;
import com.pets.crush.bj.R;
import com.lantarix.Function.Analytics;
import com.lantarix.Function.GameConfig;
import com.lantarix.ad.AdCash.AdCash;
import com.lantarix.ad.AdCash.WallandVideo.AppwallUnit;
import com.umeng.analytics.game.UMGameAgent;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class LockerActivity extends LockBaseActivity {

    private TextView timeText;
    private TextView yearTimeText;
    private TextView weekText;
    private ImageView closeButton;
    private AppwallUnit wallAd;
    /**
     * Static so initViews and the dialog builder can reach the live instance. onDestroy clears it
     * only if it still points at itself, so destroying an older instance does not wipe a newer
     * one's reference.
     */
    private static Activity activity;
    private Timer timer;
    private PopupWindow popupWindow;
    private Timer adTimer;

    /**
     * These static counters persist across instances. Their parity decides whether Adype_admob is
     * tried first on the next reload.
     */
    private static int nativeAdCount = 0;
    private static int bannerAdCount = 0;
    private static int interstitialCount = 0;
    BatteryReceiver batteryReceiver = null;

    /**
     * Built without an explicit Looper, so it binds to the thread constructing the activity. That
     * lets the Timer threads update views only by sending messages here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 comes from the clock timer and message 2 from the ad timer; any other
            // value is ignored.
            if (msg.what == 1) {
                timeText.setText(TimeUtil.getTime());
                yearTimeText.setText(TimeUtil.getDate());
                weekText.setText("(" + TimeUtil.getWeek() + ")");
            }

            if (msg.what == 2) {
                loadBannerAd();
                loadNativeAd();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // These window flags let the screen appear over, and dismiss, the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.screenlocker);

        // This must be set before initViews, which looks up the close button through this static
        // field.
        activity = this;

        initViews();
        // This must run after initViews, which assigns closeButton.
        bindCloseButton();

        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }catch (Exception e) { }

        // Battery-changed broadcasts are sticky, so the receiver gets the current level right
        // after registering and the text is filled at once.
        batteryReceiver = new BatteryReceiver();
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Finish the previously tracked screen; failures are ignored.
        try {
            if (GameConfig.currentActivity != null) {
                GameConfig.currentActivity.finish();
                GameConfig.currentActivity = null;
            }
        } catch (Exception e) { }

        Analytics.countEvent("Function", "Lock", "lock Open", this);
    }

    private void initViews(){
        timeText = (TextView) findViewById(R.id.tv_time);
        yearTimeText = (TextView) findViewById(R.id.tv_year_time);
        weekText = (TextView) findViewById(R.id.week);
        timer = new Timer();
        // An initial delay of 0 fills the clock immediately, and it is refreshed every 5000 ms
        // after that.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 0, 5000);

        closeButton = (ImageView) activity.findViewById(R.id.close_btn);

        initPopup();

        // The wall unit is created hidden and is shown only from showInterstitial.
        wallAd = new AppwallUnit(LockerActivity.this, "3130");

        wallAd.hide();

        TextView t = (TextView) findViewById(R.id.text_cpu);
        int cpuUsage = CpuUtil.getCpuUsage();
        Random random = new Random();
        // Readings below 20 are replaced with a random 20..29, and readings above 90 with 90..98.
        // For example, 5 becomes 20..29, 95 becomes 90..98, and 50 stays 50.
        if (cpuUsage < 20) {
            cpuUsage = random.nextInt(10) + 20;
        } else if(cpuUsage > 90) {
            cpuUsage = random.nextInt(9) + 90;
        }
        t.setText("CPU " + cpuUsage + "%");
    }

    /**
     * The counter rises and the slot is emptied on every call, even when adCash is null. On even
     * counts Adype_admob is tried first, then Adype_adx, then Adype_admob again. For example,
     * count 1 tries adx then admob, while count 2 tries admob, adx, admob. The first non-null view
     * fills the slot.
     */
    private void loadNativeAd(){
        LinearLayout adview = (LinearLayout) findViewById(R.id.Parent_adview_native);
        nativeAdCount++;
        adview.removeAllViews();
        if (GameConfig.adCash == null) {
            return;
        }

        if (nativeAdCount % 2 == 0) {
            View adcash_admob = GameConfig.adCash.getNativeAdView(AdCash.AdType.Adype_admob, this);
            if (adcash_admob != null) {
                adview.addView(adcash_admob);
                return;
            }
        }

        View adcash_adx = GameConfig.adCash.getNativeAdView(AdCash.AdType.Adype_adx, this);
        if (adcash_adx != null) {
            adview.addView(adcash_adx);
            return;
        }

        View adcash_admob = GameConfig.adCash.getNativeAdView(AdCash.AdType.Adype_admob, this);
        if (adcash_admob != null) {
            adview.addView(adcash_admob);
            return;
        }
    }

    /**
     * Uses the same rotation as loadNativeAd with banner views. The slot is cleared before the
     * adCash check, so a null adCash leaves it empty.
     */
    private void loadBannerAd() {

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.ad_baner_layout);
        bannerAdCount++;
        adLayout.removeAllViews();
        if (GameConfig.adCash != null) {
            if (bannerAdCount % 2 == 0) {
                View adcash_admob = GameConfig.adCash.getBannerAdView(AdCash.AdType.Adype_admob, this);
                if (adcash_admob != null) {
                    adLayout.addView(adcash_admob);
                    return;
                }
            }

            View adcash_adx = GameConfig.adCash.getBannerAdView(AdCash.AdType.Adype_adx, this);
            if (adcash_adx != null) {
                adLayout.addView(adcash_adx);
                return;
            }

            View adcash_admob = GameConfig.adCash.getBannerAdView(AdCash.AdType.Adype_admob, this);
            if (adcash_admob != null) {
                adLayout.addView(adcash_admob);
                return;
            }
        }
    }

    /**
     * Shows the wall unit on every call, even without adCash. It then tries interstitials in the
     * order Adype_adx, Adype_admob, Adype_facebook and stops at the first that reports it was
     * shown.
     */
    public void showInterstitial(){
        interstitialCount++;
        wallAd.show();

        if (GameConfig.adCash == null) {
            return;
        }

        if(GameConfig.adCash.showInterstitialAd(AdCash.AdType.Adype_adx, this, false)) {
            return;
        }

        if(GameConfig.adCash.showInterstitialAd(AdCash.AdType.Adype_admob, this, false)) {
            return;
        }

        if(GameConfig.adCash.showInterstitialAd(AdCash.AdType.Adype_facebook, this, false)) {
            return;
        }


    }

    /**
     * The popup is built once and reused by togglePopup. Its text opens a confirmation dialog: the
     * negative button only dismisses the popup, while the positive one records the choice,
     * finishes this screen and launches the home screen.
     */
    private void initPopup(){

        LayoutInflater inflater = LayoutInflater.from(this);
        final View popView = inflater.inflate(R.layout.turnoff_lockwindow,null);
        TextView turnOffView = (TextView) popView.findViewById(R.id.lock_off_text);
        turnOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setIcon(R.drawable.icon);
                builder.setTitle("Whether close screen ?");
                View view = getLayoutInflater().inflate(R.layout.turnoff_lockscreen_layout, null);
                builder.setView(view);
                builder.setNegativeButton("CANCLE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        popupWindow.dismiss();
                    }
                });

                builder.setPositiveButton("DISABLE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice is stored in shared GameConfig state before leaving, so it
                        // outlives this instance.
                        GameConfig.lockScreenDisabled = true;
                        popupWindow.dismiss();
                        LockerActivity.this.finish();
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        LockerActivity.this.startActivity(intent);
                    }
                });

                builder.show();
            }
        });
        // Focusable, outside-touchable and a background drawable together let a tap outside the
        // popup close it.
        popupWindow = new PopupWindow(popView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.diag));
        popupWindow.update();
    }

    /**
     * Each call flips visibility, so a second tap on the close button hides an open popup.
     */
    private void togglePopup() {
        if (!popupWindow.isShowing()) {
            // 显示在关闭按钮下方，水平偏移半个按钮宽度
            popupWindow.showAsDropDown(closeButton, closeButton.getLayoutParams().width / 2, 0);
        } else {
            // 隐藏窗口
            popupWindow.dismiss();
        }
    }

    private void bindCloseButton() {
        closeButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                togglePopup();
            }

        });
    }

    /**
     * A delay of 0 reloads both ad slots immediately, then every 20000 ms.
     */
    private void startAdTimer() {
        TimerTask task = new TimerTask(){
            @Override
            public void run() {
                handler.sendEmptyMessage(2);
            }
        };

        adTimer = new Timer();
        adTimer.schedule(task, 0, 20000);
    }

    @Override
    public void onResume(){
        super.onResume();
        UMGameAgent.onResume(this);
        // Any earlier ad timer is cancelled before a new one starts, so repeated resumes never
        // leave two ad timers running.
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
        startAdTimer();
    }

    @Override
    public void onPause(){
        super.onPause();
        UMGameAgent.onPause(this);
        // Stopping ad reloads while the screen is not in the foreground; onResume starts a fresh
        // timer.
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy(){
        // Timers are stopped and queued messages dropped first, so no clock or ad message reaches
        // views after destruction.
        stopTimers();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // This pairs with the registration in onCreate; the receiver is registered only there.
        unregisterReceiver(batteryReceiver);
        if (activity == this) {
            activity = null;
        }

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.ad_baner_layout);
        adLayout.removeAllViews();
        LinearLayout adNativeLayout = (LinearLayout) findViewById(R.id.Parent_adview_native);
        adNativeLayout.removeAllViews();
    }

    public void stopTimers() {
        if(timer != null){
            timer.cancel();
            timer = null;
        }

        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
    }

    /**
     * Both small circles open an interstitial; any other view id is ignored.
     */
    public void clickon(View v) {
        switch (v.getId()){
            case R.id.small_right_top_circle:
                showInterstitial();
                break;
            case R.id.small_circle_left:
                showInterstitial();
                break;

            default:
                break;
        }
    }
    class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                // A missing level defaults to 0, which selects the battery10 icon.
                int level = intent.getIntExtra("level", 0);
                TextView t = (TextView) findViewById(R.id.text_battery);
                t.setText("BAT " + level + "%");
                ImageView img = (ImageView) findViewById(R.id.img_bettery);

                // Icon thresholds: 15 gives battery20, 41 gives battery60, and 100 gives
                // battery100. Levels above 100 leave the previous image unchanged.
                if (level< 10) {
                    Drawable draw = getResources().getDrawable(R.drawable.battery10);
                    img.setImageDrawable(draw);
                } else if (level <= 20) {
                    Drawable draw = getResources().getDrawable(R.drawable.battery20);
                    img.setImageDrawable(draw);
                } else if (level <= 40) {
                    Drawable draw = getResources().getDrawable(R.drawable.battery40);
                    img.setImageDrawable(draw);
                } else if (level <= 60) {
                    Drawable draw = getResources().getDrawable(R.drawable.battery60);
                    img.setImageDrawable(draw);
                } else if (level <= 80) {
                    Drawable draw = getResources().getDrawable(R.drawable.battery80);
                    img.setImageDrawable(draw);
                } else if (level <= 100) {
                    Drawable draw = getResources().getDrawable(R.drawable.battery100);
                    img.setImageDrawable(draw);
                }
            }
        }
    }
}
