/*
 * Forwards Bluetooth headset events to an AudioSwitch. A disconnect clears the selection if it was
 * a Bluetooth headset and then calls refreshDevicesDefault with null and flag 1; a state change
 * calls refreshDevices with the given string.
 */
package app.audio;

import app.audio.bluetooth.BluetoothHeadsetListener;

public final class BluetoothDisconnectListener implements BluetoothHeadsetListener {
    public final AudioSwitch controller;

    public BluetoothDisconnectListener(AudioSwitch controller) {
        this.controller = controller;
    }

    @Override
    public void onHeadsetDisconnected() {
        AudioSwitch audioSwitch = this.controller;
        // Only a Bluetooth selection is dropped, so a wired, earpiece or speaker choice survives
        // the disconnect.
        if (audioSwitch.selectedDevice instanceof AudioDevice.BluetoothHeadsetDevice) {
            audioSwitch.selectedDevice = null;
        }
        AudioSwitch.refreshDevicesDefault(this.controller, null, 1);
    }

    @Override
    public void onHeadsetStateChanged(String str) {
        this.controller.refreshDevices(str);
    }
}
