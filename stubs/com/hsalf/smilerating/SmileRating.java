// Stand-in for SmileRating: a row of five faces, from frowning (0) to smiling (4), drawn with plain
// Paint; a tap selects one.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SmileRating extends BaseRating {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mouth = new Path();
    private int selected = NONE;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSelectedSmile() {
        return selected;
    }

    /**
     * Only lifting the finger selects a face here, whereas SmileRating also lets the user slide
     * between faces.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            selected = Math.max(0, Math.min(4, (int) (event.getX() * 5 / getWidth())));
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / 5f;
        float r = Math.min(slot, getHeight()) * 0.4f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < 5; i++) {
            float cx = slot * (i + 0.5f);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i == selected ? 0xFFFFC107 : 0xFFBDBDBD);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(0xFF424242);
            canvas.drawCircle(cx - r / 3, cy - r / 4, r / 8, paint);
            canvas.drawCircle(cx + r / 3, cy - r / 4, r / 8, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r / 8);
            mouth.reset();
            mouth.moveTo(cx - r / 2, cy + r / 3);
            mouth.quadTo(cx, cy + r / 3 + (i - 2) * r / 5, cx + r / 2, cy + r / 3);
            canvas.drawPath(mouth, paint);
        }
    }
}
