/*
 * One-method callback that AlertPopup calls after dismissing itself.
 */
package app.dialog;

/**
 * Called when the button of an AlertPopup is pressed.
 */
public interface DialogListener {
    void onAction();
}
