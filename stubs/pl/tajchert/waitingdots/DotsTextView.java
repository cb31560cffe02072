// Stand-in for WaitingDots' DotsTextView: a TextView whose text cycles through one to three dots
// while it plays.
package pl.tajchert.waitingdots;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

public class DotsTextView extends TextView {
    private final ValueAnimator dots = ValueAnimator.ofInt(1, 4);

    public DotsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dots.setDuration(1200);
        dots.setRepeatCount(ValueAnimator.INFINITE);
        dots.setInterpolator(new LinearInterpolator());
        dots.addUpdateListener(animation -> {
            int n = Math.min(3, (int) animation.getAnimatedValue());
            setText("...".substring(0, n) + "   ".substring(n));
        });
    }

    /** Shows the dots and plays them (showAndPlay). */
    public void b() {
        if (!dots.isStarted()) {
            dots.start();
        }
    }

    /** Stops and hides the dots (hideAndStop). */
    public void c() {
        dots.cancel();
        setText("");
    }

    @Override
    protected void onDetachedFromWindow() {
        dots.cancel();
        super.onDetachedFromWindow();
    }
}
