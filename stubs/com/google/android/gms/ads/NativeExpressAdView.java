// Stand-in for Google Mobile Ads' NativeExpressAdView: a View of its ad size (dp) that draws
// a solid box. A load answers later on the main thread; a click once loaded reports
// onAdOpened then onAdLeftApplication.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.game.pets.Util.NetworkUtil;

/**
 * Draws the grey box even before any load and never shows ad content, unlike the SDK view.
 */
public class NativeExpressAdView extends View {
    private final Paint paint = new Paint();
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded = false;

    public NativeExpressAdView(Context context) {
        super(context);
        paint.setColor(0xFFDDDDDD);
        paint.setStyle(Paint.Style.FILL);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loaded && adListener != null) {
                    adListener.onAdOpened();
                    adListener.onAdLeftApplication();
                }
            }
        });
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Neither the ad size nor the ad unit id is checked, whereas the SDK throws when either is
     * unset before loadAd.
     */
    public void loadAd(AdRequest request) {
        NetworkCheck.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtil.hasNetwork(getContext())) {
                    loaded = true;
                    invalidate();
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(NetworkCheck.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int width = Math.round(adSize.getWidth() * density);
        int height = Math.round(adSize.getHeight() * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
