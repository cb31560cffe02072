/*
 * Callback whose argument is the index of the reason chosen.
 */
package app.dialog.report;

/**
 * Receives the report type the user picked in a ReportDialog.
 */
public interface ReportListener {
    void onReportSelected(int reportType);
}
