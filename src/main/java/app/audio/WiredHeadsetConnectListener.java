/*
 * Forwards wired headset plug events to an AudioSwitch. Connecting marks the headset available,
 * logs it, selects a default-named wired headset only while the switch is ACTIVATED, and
 * refreshes. Disconnecting marks it unavailable and refreshes devices with null.
 */
package app.audio;

import app.audio.wired.WiredDeviceListener;

public final class WiredHeadsetConnectListener implements WiredDeviceListener {
    public final AudioSwitch controller;

    public WiredHeadsetConnectListener(AudioSwitch controller) {
        this.controller = controller;
    }

    @Override
    public void onDeviceConnected() {
        this.controller.wiredHeadsetAvailable = true;
        this.controller.logger.log("AudioSwitch", "Wired Headset available");
        AudioSwitch audioSwitch = this.controller;
        // Outside ACTIVATED the current selection is left unchanged and only availability and the
        // device list change.
        if (audioSwitch.state == AudioSwitch.State.ACTIVATED) {
            audioSwitch.selectedDevice = new AudioDevice.WiredHeadsetDevice(null, 1);
        }
        AudioSwitch.refreshDevicesDefault(this.controller, null, 1);
    }

    @Override
    public void onDeviceDisconnected() {
        AudioSwitch audioSwitch = this.controller;
        audioSwitch.wiredHeadsetAvailable = false;
        audioSwitch.refreshDevices(null);
    }
}
