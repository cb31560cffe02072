// Stand-in for AndroidX ConstraintLayout: no constraint solver; children are placed with the
// RelativeLayout rules (android:layout_below, layout_centerInParent, ...) given in the layout.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ConstraintLayout extends RelativeLayout {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
