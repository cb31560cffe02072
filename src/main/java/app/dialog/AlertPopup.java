/*
 * Builder-style alert whose settings are public fields of Builder. show() builds the title,
 * message and coloured button in code, applies cancelability and an optional window animation,
 * then shows the dialog. Each show() creates a new Dialog that nothing else keeps, so only its own
 * button or a cancel can close it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A one-button alert: title, message and a button in the given colour. Pressing the button closes
 * the alert and calls the listener.
 */
public class AlertPopup {

    public static class Builder {
        public final Activity activity;
        public String title;
        public String message;
        /**
         * A colour int used as the button background; the default 0 is fully transparent.
         */
        public int color;
        public String buttonText;
        /**
         * When null, the dialog keeps its default window animation.
         */
        public DialogAnimation animation;
        /**
         * Applied in show(); when false, neither the back key nor an outside touch closes the
         * alert.
         */
        public boolean cancelable = true;
        public DialogListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public void show() {
            // Declared final so the button's anonymous listener can dismiss it.
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(cancelable);
            // 16dp converted to pixels; for example, 48 px at density 3.0.
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(pad, pad, pad, pad);
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextSize(20);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            layout.addView(titleView);
            TextView messageView = new TextView(activity);
            messageView.setText(message);
            messageView.setPadding(0, pad, 0, pad);
            layout.addView(messageView);
            Button button = new Button(activity);
            button.setText(buttonText);
            button.setTextColor(Color.WHITE);
            button.setBackgroundColor(color);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The alert is closed before the listener runs.
                    dialog.dismiss();
                    // The listener is read at click time, so one assigned after show() is still
                    // called.
                    if (listener != null) {
                        listener.onAction();
                    }
                }
            });
            layout.addView(button);
            dialog.setContentView(layout);
            if (animation != null) {
                // Set on the window's attributes before show, so the opening animation already
                // uses this style.
                dialog.getWindow().getAttributes().windowAnimations = animation.style;
            }
            dialog.show();
        }
    }
}
