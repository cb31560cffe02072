/*
 * Two argument-free callbacks: one for plug-in and one for unplug.
 */
package app.audio.wired;

/**
 * Told by WiredHeadsetReceiver when a wired headset is plugged in or out.
 */
public interface WiredDeviceListener {

    void onDeviceConnected();

    void onDeviceDisconnected();
}
