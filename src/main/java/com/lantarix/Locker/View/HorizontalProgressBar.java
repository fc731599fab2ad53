/*
 * Draws a rounded track with a rounded fill whose width is the progress share of the view, clamped
 * to 0..100. animateTo runs a linear ValueAnimator from the current progress to the target over
 * the set duration, storing each value, redrawing and passing it to the listener. A new animateTo
 * cancels the running animation and starts from wherever it stopped; detaching cancels it too.
 */
package com.lantarix.Locker.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A horizontal bar (0..100) that animates to a target value and reports each step.
 */
public class HorizontalProgressBar extends View {

    public interface ProgressListener {
        void onProgressUpdate(float progress);
    }

    private Paint trackPaint;
    private Paint fillPaint;
    private RectF rect = new RectF();
    private float progress = 0f;
    /**
     * In milliseconds; read when animateTo builds its animator, so a change affects only later
     * animations.
     */
    private long duration = 1000;
    private ValueAnimator animator;
    private ProgressListener progressListener;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(0x55FFFFFF);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(0xFF4CAF50);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
                // Copying the field once means the null check and the call use the same listener.
                ProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onProgressUpdate(progress);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // A corner radius of half the height makes both ends fully round.
        float r = h / 2;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        // Clamping applies only to drawing; the stored progress and the listener keep the raw
        // value. For a 300 px bar, progress 150 fills all 300 px and progress 25 fills 75 px.
        float p = Math.max(0f, Math.min(100f, progress));
        if (p > 0) {
            rect.set(0, 0, w * p / 100f, h);
            canvas.drawRoundRect(rect, r, r, fillPaint);
        }
    }
}
