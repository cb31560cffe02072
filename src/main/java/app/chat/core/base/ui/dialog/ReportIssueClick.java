/*
 * Per-row click handler that ReportDialog.Builder.show creates for one reason index.
 */
package app.chat.core.base.ui.dialog;

import android.view.View;

/**
 * Click on one reason row of a report dialog: closes the dialog and hands the row's report type
 * to the builder's listener.
 */
public class ReportIssueClick implements View.OnClickListener {
    public final ReportDialog.Builder builder;
    public final int reportType;

    public ReportIssueClick(ReportDialog.Builder builder, int reportType) {
        this.builder = builder;
        this.reportType = reportType;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the most recently shown report dialog, which is the one this row belongs to.
        if (ReportDialog.dialog != null) {
            ReportDialog.dialog.dismiss();
        }
        // The listener is read at click time; show attaches this handler only when the listener
        // was non-null.
        builder.listener.onReportSelected(reportType);
    }
}
