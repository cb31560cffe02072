// Stand-in for TextFieldBoxes: a FrameLayout around the layout's text field, with an end icon button
// (a clear icon) laid over the field's end.
package studio.carbonylgroup.textfieldboxes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class TextFieldBoxes extends FrameLayout {
    private final ImageButton endIcon;

    public TextFieldBoxes(Context context, AttributeSet attrs) {
        super(context, attrs);
        endIcon = new ImageButton(context);
        // This stub always shows the platform clear icon, whereas TextFieldBoxes takes its end
        // icon from the layout's endIcon attribute.
        endIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        endIcon.setBackground(null);
    }

    /** Adds the icon after the layout's children, so it is drawn over the field. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(endIcon, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public ImageButton getEndIconImageButton() {
        return endIcon;
    }
}
