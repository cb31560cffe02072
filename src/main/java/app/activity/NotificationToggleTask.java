/*
 * Runnable that toggles the CallScreen's single shared notificationView inside the
 * fragment_container layout. When visible is true, it sets the message resource on the
 * notification text and attaches the view. Otherwise it detaches the view from that container.
 */
package app.activity;

import android.view.ViewGroup;
import android.widget.TextView;

import com.brileren.strangerscall.videochatrandom.R;
import com.brileren.strangerscall.videochatrandom.activities.CallScreen;

/**
 * Shows the notification view with the given message on {@link CallScreen},
 * or removes it.
 */
public class NotificationToggleTask implements Runnable {

    public final CallScreen screen;
    public final boolean visible;
    public final int messageRes;

    public NotificationToggleTask(final CallScreen screen, boolean visible, int messageRes) {
        this.screen = screen;
        this.visible = visible;
        this.messageRes = messageRes;
    }

    @Override
    public void run() {
        ViewGroup parentView = screen.findViewById(R.id.fragment_container);
        if (visible) {
            TextView textView = screen.notificationView.findViewById(R.id.notification);
            textView.setText(messageRes);
            // A view can have only one parent, and adding it again would throw. This check lets a
            // repeated show simply update the text of the view that is already attached.
            if (screen.notificationView.getParent() == null) {
                parentView.addView(screen.notificationView);
            }
        } else
            parentView.removeView(screen.notificationView);
    }
}
