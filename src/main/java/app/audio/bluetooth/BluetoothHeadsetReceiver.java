/*
 * Feeds two sources into one listener. When the profile proxy connects, it reports every headset
 * already connected; the broadcast reports later connects and disconnects. Both connect paths name
 * the device through headsetConnected. stop() detaches the listener first, then unregisters the
 * receiver and closes the proxy.
 */
package app.audio.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Watches the Bluetooth headset profile: the profile proxy (asked for by the call screen) and the
 * headset connection broadcasts. A connected headset is reported by name, a lost one as
 * disconnected.
 */
public class BluetoothHeadsetReceiver extends BroadcastReceiver implements BluetoothProfile.ServiceListener {
    public Context context;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothHeadsetListener headsetListener;
    /**
     * Set only while the proxy is connected, so stop() closes a proxy only if one is held.
     */
    public BluetoothHeadset headset;

    public BluetoothHeadsetReceiver(Context context, BluetoothAdapter bluetoothAdapter) {
        this.context = context;
        this.bluetoothAdapter = bluetoothAdapter;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        headset = (BluetoothHeadset) proxy;
        // Each connected device is reported separately; two headsets produce two
        // onHeadsetStateChanged calls.
        for (BluetoothDevice device : proxy.getConnectedDevices()) {
            headsetConnected(device);
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {
        // Losing the proxy is reported the same way as losing a headset.
        headset = null;
        if (headsetListener != null) {
            headsetListener.onHeadsetDisconnected();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // A missing state extra counts as disconnected. Other states, such as connecting, fall
        // through both branches and are ignored.
        int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
        if (state == BluetoothProfile.STATE_CONNECTED) {
            // The device extra may be null here; headsetConnected then keeps the default name.
            headsetConnected((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
        } else if (state == BluetoothProfile.STATE_DISCONNECTED && headsetListener != null) {
            headsetListener.onHeadsetDisconnected();
        }
    }

    public void headsetConnected(BluetoothDevice device) {
        // Checked first so that nothing is read from the device once stop() has cleared the
        // listener.
        if (headsetListener == null) {
            return;
        }
        // Fallback name used when the device is null, has no name, or refuses to give it.
        String name = "Bluetooth";
        try {
            if (device != null && device.getName() != null) {
                name = device.getName();
            }
        } catch (SecurityException e) {
            // Without BLUETOOTH_CONNECT the device name can't be read; the default name is used.
        }
        headsetListener.onHeadsetStateChanged(name);
    }

    public void stop() {
        // With the listener cleared first, a broadcast or proxy callback arriving during shutdown
        // finds no one to tell.
        headsetListener = null;
        context.unregisterReceiver(this);
        // Only a held proxy is closed, and it is then dropped so a later stop() doesn't close it
        // again.
        if (headset != null) {
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
            headset = null;
        }
    }
}
