/*
 * Builds a video-call report dialog in code. Builder collects the context, the cancelable flag and
 * the listener. show() lays out a title and one row per reason, and each row's ReportIssueClick
 * dismisses the static dialog and reports the row's index. The ReportDialog that show returns only
 * wraps the builder.
 */
package app.chat.core.base.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.report.ReportListener;

/**
 * "Report user" dialog. The user picks a reason and the builder's listener gets its report type.
 * The dialog on screen is kept in the static field dialog, so the screen can dismiss it when it is
 * destroyed.
 */
public class ReportDialog {
    /**
     * Holds the dialog most recently shown by any builder; each show() replaces it, so only the
     * newest dialog can be dismissed through this field.
     */
    public static Dialog dialog;

    public final Builder builder;

    /**
     * The second argument is ignored.
     */
    public ReportDialog(Builder builder, Object unused) {
        this.builder = builder;
    }

    public static class Builder {
        /** Reasons of a video-call report; the index is the report type. */
        public static final String[] CALL_REASONS = {"Incorrect information", "Sexual content",
                "Harassment or repulsive behaviour", "Unreasonable demands"};

        public final Context context;
        /**
         * Applied inside show(), so it must be set before show is called.
         */
        public boolean cancelable = true;
        /**
         * If this is still null when show() runs, the rows get no click handler and tapping them
         * does nothing.
         */
        public ReportListener listener;

        public Builder(Activity activity) {
            this.context = activity;
        }

        /**
         * Shows the video-call report dialog with one row per reason in CALL_REASONS.
         */
        public ReportDialog show() {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(cancelable);
            // 16dp converted to pixels; for example, density 2.0 gives 32 px of padding on every
            // side.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(pad, pad, pad, pad);
            TextView title = new TextView(context);
            title.setText("Report User");
            title.setTextSize(20);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            layout.addView(title);
            for (int i = 0; i < CALL_REASONS.length; i++) {
                TextView row = new TextView(context);
                row.setText(CALL_REASONS[i]);
                row.setPadding(0, pad, 0, pad);
                if (listener != null) {
                    // Each row carries its own index as the report type; for example, the
                    // "Harassment or repulsive behaviour" row reports 2.
                    row.setOnClickListener(new ReportIssueClick(this, i));
                }
                layout.addView(row);
            }
            dialog.setContentView(layout);
            dialog.show();
            return new ReportDialog(this, null);
        }
    }
}
