// Stand-in for AndroidX CardView: a FrameLayout drawn as a card (white rounded background and an
// elevation) unless the layout gives it a background of its own.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Only takes the card's own look (rounded white background, 8dp corners, 4dp elevation) when the
 * layout sets no background or elevation; AndroidX CardView's defaults are 2dp for both the corner
 * radius and the elevation.
 */
public class CardView extends FrameLayout {

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            card.setCornerRadius(8 * density);
            setBackground(card);
        }
        if (getElevation() == 0) {
            setElevation(4 * density);
        }
    }
}
