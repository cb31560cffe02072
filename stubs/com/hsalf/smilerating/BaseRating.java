// Stand-in for SmileRating's BaseRating: the rating values the app compares with.
package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BaseRating extends View {
    public static final int NONE = -1;
    public static final int GOOD = 3;
    public static final int GREAT = 4;

    public BaseRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
