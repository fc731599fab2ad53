/*
 * Shows a scanning screen whose progress bar, when it reaches 100, opens CleanDescActivity with
 * the "clean" extra and finishes itself. The circle view's scan runs between onStart and onPause,
 * and a view click handler can pause or resume it. Like the other screens, it finishes
 * GameConfig.currentActivity on creation and ignores back presses.
 */
package com.lantarix.Locker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pets.crush.bj.R;
import com.lantarix.Function.GameConfig;
import com.lantarix.Locker.View.CircleCleanView;
import com.lantarix.Locker.View.HorizontalProgressBar;
import com.lantarix.Locker.View.RippleBackground;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

public class CleanActivity extends AppCompatActivity {

    private CircleCleanView circleView;
    HorizontalProgressBar progressBar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_lock_open);

        circleView = (CircleCleanView) findViewById(R.id.Virus_Killing);
        // The start angle is set before onStart calls startScan, so the scan begins from that
        // angle.
        circleView.setStartAngle();

        progressBar = (HorizontalProgressBar) findViewById(R.id.progress_bar);
        // The bar animates from its current value to 100 over the 4000 duration; this animation
        // drives when the screen leaves.
        progressBar.setDuration(4000);
        progressBar.animateTo(100.0f);

        // The listener is attached after the animation starts, but it still sees every later
        // update. Updates below 100 are ignored, and the first one at 100 or more opens the result
        // screen and finishes this one.
        progressBar.setProgressListener(new HorizontalProgressBar.ProgressListener() {
            @Override
            public void onProgressUpdate(float progress) {
                if(progress >= 100.0f) {
                    Intent intent = new Intent(CleanActivity.this, CleanDescActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("str", "clean");
                    CleanActivity.this.startActivity(intent);
                    CleanActivity.this.finish();
                }
            }
        });

        // Close the previously tracked screen; failures are ignored so creation always continues.
        try {
            if (GameConfig.currentActivity != null) {
                GameConfig.currentActivity.finish();
                GameConfig.currentActivity = null;
            }
        } catch (Exception e) { }

        RippleBackground rippleBg = (RippleBackground) findViewById(R.id.content);
        rippleBg.startRippleAnimation();
    }

    @Override
    protected void onPause() {
        // Stopping the scan before super.onPause halts the circle animation whenever the screen
        // loses focus.
        circleView.stopScan();
        UMGameAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStart() {
        // The scan restarts on every onStart, so returning from the background resumes it even if
        // a click had paused it.
        circleView.startScan();
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMGameAgent.onResume(this);
        MobclickAgent.onResume(this);
    }

    /**
     * Empty body keeps back from skipping the scan.
     */
    @Override
    public void onBackPressed() { }

    /**
     * Despite its name this is not the lifecycle onStop. It takes the clicked view, casts it to
     * TextView, flips the scan state, and sets the label to the opposite action. The cast fails if
     * the clicked view is not a TextView.
     */
    public void onStop(View view) {
        TextView tv = (TextView)view;
        if(circleView.isScanning()){
            tv.setText("继续扫描");
            circleView.stopScan();
        }else{
            tv.setText("停止扫描");
            circleView.startScan();
        }

    }
}
