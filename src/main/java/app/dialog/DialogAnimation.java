/*
 * Maps each constant to a window animation style resource; POP uses the platform's standard dialog
 * animation.
 */
package app.dialog;

/**
 * How an AlertPopup window appears; each constant names a window animation style.
 */
public enum DialogAnimation {
    POP(android.R.style.Animation_Dialog);

    public final int style;

    DialogAnimation(int style) {
        this.style = style;
    }
}
