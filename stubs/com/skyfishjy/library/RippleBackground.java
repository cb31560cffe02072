// Stand-in for the ripple-background library's RippleBackground: a RelativeLayout that draws three
// expanding, fading circles behind its children while the ripple runs.
package com.skyfishjy.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

public class RippleBackground extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator ripple = ValueAnimator.ofFloat(0f, 1f);

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Color, duration and ripple count are fixed here, while the library reads them from its
        // layout attributes.
        paint.setColor(0xFF0099CC);
        ripple.setDuration(3000);
        ripple.setRepeatCount(ValueAnimator.INFINITE);
        ripple.setInterpolator(new LinearInterpolator());
        ripple.addUpdateListener(animation -> invalidate());
    }

    /** Starts the ripple (startRippleAnimation). */
    public void a() {
        if (!ripple.isStarted()) {
            ripple.start();
        }
    }

    /** Stops the ripple (stopRippleAnimation). */
    public void b() {
        ripple.cancel();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        ripple.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!ripple.isStarted()) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < 3; i++) {
            float p = ((float) ripple.getAnimatedValue() + i / 3f) % 1f;
            paint.setAlpha((int) (160 * (1 - p)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * p, paint);
        }
    }
}
