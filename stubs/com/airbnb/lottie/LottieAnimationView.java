// Stand-in for Lottie's LottieAnimationView: an ImageView that, once played, draws a looping pulse
// with plain Paint over its image (no Lottie file is read).
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator progress = ValueAnimator.ofFloat(0f, 1f);
    private float speed = 1f;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF2196F3);
        progress.setRepeatCount(ValueAnimator.INFINITE);
        progress.addUpdateListener(animation -> invalidate());
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /** Plays the animation (playAnimation): one loop a second at speed 1, repeated. */
    public void e() {
        // Lottie applies a new speed at once; here speed only sets the duration when e() starts,
        // so a later setSpeed waits for the next e().
        progress.setDuration((long) (1000 / speed));
        progress.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        progress.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress.isStarted()) {
            float p = (float) progress.getAnimatedValue();
            paint.setAlpha((int) (255 * (1 - p)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f * p, paint);
        }
    }
}
