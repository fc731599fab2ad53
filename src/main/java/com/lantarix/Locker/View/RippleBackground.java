/*
 * On startRippleAnimation, adds three circle views behind the layout's children and animates each
 * one forever, growing from 20% to full size while fading from 60% opacity to clear. The circles'
 * starts are staggered by a third of the 3 s cycle, so a new ripple begins every second. Detaching
 * cancels and forgets all the animators and clears the running flag, so a later start can run
 * again.
 */
package com.lantarix.Locker.View;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A RelativeLayout that draws a few growing, fading circles behind its children.
 */
public class RippleBackground extends RelativeLayout {

    private static final int RIPPLE_COUNT = 3;
    private static final long DURATION = 3000;

    private List<Animator> animators = new ArrayList<Animator>();
    private boolean running = false;

    public RippleBackground(Context context) {
        super(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRippleAnimation() {
        // The flag keeps repeated calls from adding more circles while the animation runs.
        if (running) {
            return;
        }
        running = true;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            RippleView ripple = new RippleView(getContext());
            // Alpha starts at 0 so each circle stays invisible until its delayed fade begins.
            ripple.setAlpha(0f);
            // Index 0 places each circle beneath the layout's existing children.
            addView(ripple, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            // For three circles and 3000 ms the delays are 0, 1000 and 2000 ms.
            long delay = i * DURATION / RIPPLE_COUNT;
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "scaleX", 0.2f, 1f), delay));
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "scaleY", 0.2f, 1f), delay));
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "alpha", 0.6f, 0f), delay));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (Animator animator : animators) {
            animator.cancel();
        }
        animators.clear();
        running = false;
        super.onDetachedFromWindow();
    }

    private static ObjectAnimator repeating(ObjectAnimator anim, long delay) {
        // RESTART jumps each cycle back to small and opaque instead of playing in reverse.
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.setStartDelay(delay);
        anim.setDuration(DURATION);
        anim.start();
        return anim;
    }

    private static class RippleView extends View {
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        RippleView(Context context) {
            super(context);
            paint.setColor(0xFF81D4FA);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The circle fits the smaller side; the scale animations then shrink the whole view
            // about its centre, the default pivot.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
