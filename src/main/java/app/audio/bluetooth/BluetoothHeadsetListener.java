/*
 * onHeadsetStateChanged carries a display name, or a fallback when the name can't be read;
 * onHeadsetDisconnected carries nothing.
 */
package app.audio.bluetooth;

/**
 * Told by BluetoothHeadsetReceiver when a Bluetooth headset comes or goes.
 */
public interface BluetoothHeadsetListener {

    void onHeadsetDisconnected();

    void onHeadsetStateChanged(String headsetName);
}
