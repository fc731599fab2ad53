/*
 * Draws a moving diagonal highlight over a Button to make it shimmer. A background FlashThread
 * advances the shared shift counter every frameDelay milliseconds and posts a message to a
 * main-looper Handler. That Handler invalidates the view, so onDraw repaints the strip at a
 * position derived from shift. Attaching to a window starts a new thread and detaching clears
 * running. Each thread also stops once flashThread points at a newer one.
 */
package com.lantarix.ad.AdCash.Native;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Button;

@SuppressLint("DrawAllocation")
public class FlashBtn extends Button {

    private Handler handler;
    private Paint paint;
    private Matrix matrix;
    /**
     * Written by the animation thread and read by onDraw on the main thread. It is kept between
     * period and twice period.
     */
    private int shift = 0;
    private int frameDelay = 45;
    private int period = 45;
    private int stripWidth = 150;
    private boolean running = true;
    private Thread flashThread;

    public FlashBtn(Context context) {
        this(context, null);
    }

    public FlashBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Bound to the main looper so invalidate runs on the UI thread even though the messages
        // come from FlashThread.
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                invalidate();
            }

        };
        matrix = new Matrix();
        matrix.setRotate(45);

        paint = new Paint();
        paint.setAntiAlias(true);

    }


    class FlashThread extends Thread {

        public FlashThread() {

            // Restarting at period makes each new thread begin a fresh sweep.
            shift = period;
        }

        @Override
        public void run() {

            try {

                // The identity check ends a thread once onAttachedToWindow has replaced
                // flashThread, so after a detach and re-attach only the newest thread keeps
                // running.
                while (running && flashThread == this) {

                    shift++;

                    sleep(frameDelay);

                    // With period 45, shift climbs from 46 to 90 in 45 frames of 45 ms, about two
                    // seconds. At 90 the thread pauses one extra second and drops back to 45
                    // before the next sweep.
                    if (shift > 0 && shift % period == 0) {
                        sleep(1000);
                        shift = period;
                    }

                    handler.obtainMessage().sendToTarget();

                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {

        running = true;
        flashThread = new FlashThread();

        flashThread.start();

        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {

        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // i runs 0 to period-1: shift 46 gives 0 and shift 90 gives 44, so the strip moves one
        // step per frame across the sweep.
        int i = (shift - 1) % period;
        // The division is done in int before the float assignment: width 300 with stripWidth 150
        // gives 600/45 = 13. stripWidth is set to a quarter of the width only after this line, so
        // f uses the previous frame's value.
        float f = (getWidth() + (stripWidth * 2)) / period;

        stripWidth = getWidth() / 4;
        // The gradient spans one stripWidth, transparent at both ends and partly opaque in the
        // middle. The 45-degree local matrix tilts it diagonally.
        LinearGradient gradient = new LinearGradient(
                i * f + stripWidth, 0, i * f, 0, new int[]{0x00FAFAFA,
                0x80FAFAFA, 0x00FAFAFA}, new float[]{0, 0.5f, 1},
                Shader.TileMode.CLAMP);

        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        canvas.drawPaint(paint);

    }

    @Override
    protected void onFinishInflate() {

        new FlashThread().start();

        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
