// Stand-in for Facebook Audience Network's AdChoicesView: a small grey square.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Ignores nativeAd and expandable and draws only grey, unlike the SDK's AdChoices icon.
 */
public class AdChoicesView extends View {
    private static final int SIZE_DP = 16;

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setBackground(new ColorDrawable(0xFF999999));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }
}
