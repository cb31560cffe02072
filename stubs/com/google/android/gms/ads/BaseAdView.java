// Stand-in for Google Mobile Ads' BaseAdView: a plain View that fetches nothing. It has no height
// while it holds no ad; a load fills only after a test called MobileAds.setTestFill(true), and then
// the view takes the height of its AdSize and shows a solid placeholder with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BaseAdView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdSize adSize;
    private boolean filled;

    public BaseAdView(Context context) {
        super(context);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().density);
    }

    /**
     * The ID is dropped here; Google Mobile Ads uses it to fetch the ad and lets it be set only
     * once.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** No network: the load fills, posted to the main looper, only under a test's setTestFill(true). */
    public void loadAd(AdRequest request) {
        // Google Mobile Ads throws IllegalStateException when the ad size or unit ID is unset
        // before loadAd; this stub checks neither.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.hasTestFill()) {
                filled = true;
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = filled ? adSize.getHeightInPixels(getContext()) : 0;
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (filled) {
            canvas.drawColor(Color.rgb(0x42, 0x42, 0x42));
            canvas.drawText("Ad", getWidth() / 2f, (getHeight() + textPaint.getTextSize() * 0.7f) / 2f, textPaint);
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
