/*
 * Plays a short animated sequence and then opens CleanDescActivity with the "Acceleration" extra,
 * which makes that screen show its memory-release text. On creation it finishes whatever activity
 * GameConfig.currentActivity holds and starts three view animations. Only the fade-in animation's
 * end callback launches the next screen and finishes this one. Back presses are ignored, so that
 * callback is the only way the sequence moves on.
 */
package com.lantarix.Locker.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.pets.crush.bj.R;
import com.lantarix.Function.GameConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

public class AccelerationActivity extends Activity {

    /**
     * Holds this activity so the anonymous animation listener can start the next screen from it.
     */
    private Context activityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceleration);

        activityContext = this;
        // Finish the previously tracked screen so it does not stay under this one; the reference
        // is cleared afterwards and any exception is swallowed.
        try {
            if (GameConfig.currentActivity != null) {
                GameConfig.currentActivity.finish();
                GameConfig.currentActivity = null;
            }
        } catch (Exception e) { }

        ImageView guang = (ImageView) findViewById(R.id.img_guang);
        ImageView dui = (ImageView) findViewById(R.id.img_dui);
        ImageView chi = (ImageView) findViewById(R.id.img_chi);

        Animation guang_animation = AnimationUtils.loadAnimation(this, R.anim.acceleration_nizhuan);

        // chi's animation has no listener, so it has no effect on when the hand-off happens.
        chi.startAnimation(AnimationUtils.loadAnimation(this, R.anim.acceleration_zhuan));

        Animation dui_animation = AnimationUtils.loadAnimation(this, R.anim.acceleration_fadein);
        // The end of this fade-in alone decides when the screen leaves; the guang and chi
        // animations do not affect timing.
        dui_animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                com.game.pets.Util.Logger.log("animation", "play start");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent desc_Intent = new Intent(activityContext, CleanDescActivity.class);
                desc_Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // Any value other than "clean" makes CleanDescActivity take its memory-release
                // branch.
                desc_Intent.putExtra("str", "Acceleration");
                activityContext.startActivity(desc_Intent);
                com.game.pets.Util.Logger.log("animation", "play end");
                // Finishing after the start call keeps this screen from remaining behind the
                // result screen.
                AccelerationActivity.this.finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        guang.startAnimation(guang_animation);
        dui.startAnimation(dui_animation);
    }


    /**
     * Empty body, so back cannot interrupt the animation before the hand-off.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause and resume are paired across the lifecycle so session time is counted
        // only while visible.
        UMGameAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMGameAgent.onResume(this);
        MobclickAgent.onResume(this);
    }
}
