/*
 * Draws a faint full ring with a white quarter arc on top and, while scanning, spins the arc by
 * redrawing about every 16 ms. Each onDraw advances the arc 6 degrees and queues the next frame,
 * so the spin lasts only while scanning stays true; stopScan or detaching ends it after the frame
 * already queued. setStartAngle puts the arc back at the top.
 */
package com.lantarix.Locker.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with a sweep arc that turns while scanning.
 */
public class CircleCleanView extends View {

    /**
     * Canvas angles start at three o'clock and run clockwise, so -90 puts the arc's start at
     * twelve o'clock.
     */
    private static final float INITIAL_ANGLE = -90f;
    private static final float STEP = 6f;
    private static final long FRAME_DELAY = 16;

    private Paint ringPaint;
    private Paint arcPaint;
    private RectF oval = new RectF();
    private float startAngle = INITIAL_ANGLE;
    private boolean scanning = false;

    public CircleCleanView(Context context) {
        this(context, null);
    }

    public CircleCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setColor(0x55FFFFFF);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(6 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.WHITE);
    }

    public void setStartAngle() {
        startAngle = INITIAL_ANGLE;
        invalidate();
    }

    public void startScan() {
        // Without this guard a second call would start a second chain of frames, and the arc would
        // turn twice as fast.
        if (scanning) {
            return;
        }
        scanning = true;
        postInvalidate();
    }

    public void stopScan() {
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }

    @Override
    protected void onDetachedFromWindow() {
        scanning = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the stroke stays inside the view; for a 200 by
        // 100 px view with a 12 px stroke, size is 100 and the oval runs from (56, 6) to (144,
        // 94).
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);

        canvas.drawOval(oval, ringPaint);
        canvas.drawArc(oval, startAngle, 90f, false, arcPaint);

        if (scanning) {
            // The remainder keeps the angle bounded: from -90 it climbs through 0 to 354, then 360
            // wraps to 0.
            startAngle = (startAngle + STEP) % 360f;
            postInvalidateDelayed(FRAME_DELAY);
        }
    }
}
