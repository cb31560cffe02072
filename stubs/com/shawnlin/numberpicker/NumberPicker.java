// Stand-in for ShawnLin's NumberPicker: the platform NumberPicker (value, range, change listener),
// with its range read from android:min and android:max in the layout (1 to 100 when absent).
package com.shawnlin.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library reads its range from its own np_ attributes. This stub reads android:min and
        // android:max instead.
        setMaxValue(attrs.getAttributeIntValue(ANDROID, "max", 100));
        setMinValue(attrs.getAttributeIntValue(ANDROID, "min", 1));
    }
}
