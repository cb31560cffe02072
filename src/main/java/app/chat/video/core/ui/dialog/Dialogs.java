/*
 * Namespace for dialog classes. LoadingDialog builds its spinner-and-text layout in the
 * constructor, applies its cancel settings each time it is shown, and always dismisses rather than
 * hides.
 */
package app.chat.video.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's dialogs.
 */
public class Dialogs {

    /**
     * A small "Loading..." dialog with a spinner, shown while a connection is made and for the
     * short wait before an interstitial ad. Set cancelable before show().
     */
    public static class LoadingDialog extends Dialog {
        /**
         * Read only in show(), so a change takes effect at the next show.
         */
        public boolean cancelable = true;

        public LoadingDialog(Activity activity) {
            super(activity);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 20dp converted to pixels; for example, density 3.0 gives 60 px.
            int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(activity);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(pad, pad, pad, pad);
            layout.addView(new ProgressBar(activity));
            TextView text = new TextView(activity);
            text.setText("Loading...");
            text.setPadding(pad, 0, 0, 0);
            layout.addView(text);
            setContentView(layout);
        }

        @Override
        public void show() {
            setCancelable(cancelable);
            // Touching outside closes the dialog exactly when the back key does.
            setCanceledOnTouchOutside(cancelable);
            super.show();
        }

        /**
         * Closes the dialog (rather than only hiding its window), so no window outlives the screen.
         */
        @Override
        public void hide() {
            dismiss();
        }

        /**
         * showLoading and hideLoading are plain aliases for show and dismiss.
         */
        public void showLoading() {
            show();
        }

        public void hideLoading() {
            dismiss();
        }
    }
}
