// Stand-in for Audience Network's AdView: a plain View; nothing is fetched. loadAd answers
// "no fill" to its listener, posted to the main looper, unless a test called AudienceNetworkAds.setTestFill(true).
// It has no height while it holds no ad; filled, it takes its AdSize's height and shows a solid
// placeholder with the word "Ad".
package com.facebook.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final AdSize adSize;
    private boolean destroyed;
    private boolean filled;

    /**
     * placementId is ignored here, unlike Audience Network, which requests ads for that placement.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().density);
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        AdListener listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (AudienceNetworkAds.testFill) {
                filled = true;
                requestLayout();
                listener.onAdLoaded(this);
                // Audience Network reports an impression only once the banner is seen on screen;
                // this stub reports it right after the load, whether or not the view is shown.
                listener.onLoggingImpression(this);
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = filled ? Math.round(adSize.height * getResources().getDisplayMetrics().density) : 0;
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (filled) {
            canvas.drawColor(Color.rgb(0x1a, 0x3d, 0x7c));
            canvas.drawText("Ad", getWidth() / 2f, (getHeight() + textPaint.getTextSize() * 0.7f) / 2f, textPaint);
        }
    }

    public void destroy() {
        destroyed = true;
    }

    /** The load settings; here also its own builder (withAdListener, build). */
    public static class AdViewLoadConfig {
        AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
