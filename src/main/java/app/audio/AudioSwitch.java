/*
 * Keeps one list of available audio outputs and the chosen one, and applies that choice through
 * the AudioManager held by an AudioFocusManager. refreshDevices rebuilds the list from the headset
 * state, keeps the current choice if it is still present, reroutes while activated and notifies
 * the listener on change. activate and stop move through the State values so that the one-time
 * setup and teardown each run once.
 */
package app.audio;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import app.audio.bluetooth.BluetoothHeadsetListener;
import app.audio.bluetooth.BluetoothHeadsetReceiver;
import app.audio.platform.Logger;
import app.audio.wired.WiredDeviceListener;
import app.audio.wired.WiredHeadsetReceiver;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Chooses the audio output of a call: a Bluetooth headset, a wired headset, the speakerphone or
 * the earpiece, in that order of preference, unless the selected device is still available.
 * The call screen starts it (registers the headset receivers, state STARTED), activates it (takes
 * audio focus and routes audio, state ACTIVATED) and stops it (releases everything, STOPPED).
 */
public class AudioSwitch {

    /** The order matters: callers read ordinal 2 as "stopped". */
    public enum State { STARTED, ACTIVATED, STOPPED }

    /** Told the available devices and the selected one whenever they change. */
    public interface AudioDeviceChangeListener {
        Unit invoke(List<AudioDevice> audioDevices, AudioDevice selectedDevice);
    }

    public Logger logger = new Logger();
    public AudioFocusManager audioManagerHolder;
    public AudioDeviceChangeListener audioDeviceChangeListener;
    /**
     * Starts as STOPPED, so activate() does nothing until the state is STARTED. A single stop()
     * from ACTIVATED drops through STARTED to STOPPED.
     */
    public State state = State.STOPPED;
    public BluetoothHeadsetReceiver bluetoothHeadsetReceiver;
    public BluetoothHeadsetListener headsetListener = new BluetoothDisconnectListener(this);
    public WiredHeadsetReceiver wiredHeadsetReceiver;
    public WiredDeviceListener wiredHeadsetListener = new WiredHeadsetConnectListener(this);
    /**
     * Starts empty, and refreshDevices always lists the speakerphone, so the first refresh always
     * counts as a change and notifies the listener.
     */
    public List<AudioDevice> availableDevices = new ArrayList<>();
    /**
     * Null until the first refreshDevices call; activate() skips routing while it is null.
     */
    public AudioDevice selectedDevice;
    /**
     * Read by refreshDevices to list the wired headset and to drop the earpiece; nothing in this
     * class writes it.
     */
    public boolean wiredHeadsetAvailable;
    /**
     * savedAudioMode and savedSpeakerphoneOn are captured on the first activate() after start and
     * put back by stop(), so the pre-call mode and speaker setting return when the call ends.
     */
    public int savedAudioMode;
    public boolean savedSpeakerphoneOn;

    public AudioSwitch(Context context) {
        audioManagerHolder = new AudioFocusManager(context, logger,
                (AudioManager) context.getSystemService(Context.AUDIO_SERVICE), null, null,
                NoOpAudioFocusListener.instance, 24);
        // getDefaultAdapter() returns null on devices without Bluetooth. bluetoothHeadsetReceiver
        // then stays null, and stop() checks for that.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            bluetoothHeadsetReceiver = new BluetoothHeadsetReceiver(context, adapter);
        }
        wiredHeadsetReceiver = new WiredHeadsetReceiver(context);
    }

    /** Bit 1 of mask means "no Bluetooth headset name". */
    public static void refreshDevicesDefault(AudioSwitch audioSwitch, String bluetoothHeadsetName, int mask) {
        // Only the lowest bit is tested: mask 1 or 3 drops the name, while mask 0 or 2 passes it
        // through.
        audioSwitch.refreshDevices((mask & 1) != 0 ? null : bluetoothHeadsetName);
    }

    /** Lists the devices now available; a non-null name means a Bluetooth headset is connected. */
    public void refreshDevices(String bluetoothHeadsetName) {
        List<AudioDevice> devices = new ArrayList<>();
        if (bluetoothHeadsetName != null) {
            devices.add(new AudioDevice.BluetoothHeadsetDevice(bluetoothHeadsetName));
        }
        if (wiredHeadsetAvailable) {
            devices.add(new AudioDevice.WiredHeadsetDevice());
        }
        // The speakerphone is always listed, so devices.get(0) below always has an element.
        devices.add(new AudioDevice.SpeakerphoneDevice());
        // The earpiece is listed only when no wired headset is plugged in and the device has
        // telephony; a tablet without telephony lists only headsets and the speakerphone.
        if (!wiredHeadsetAvailable && audioManagerHolder.context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            devices.add(new AudioDevice.EarpieceDevice());
        }
        // Keeping a still-present choice relies on AudioDevice equality. Example: the earpiece is
        // chosen and a wired headset plugs in. The earpiece leaves the list, so the first entry is
        // taken: the wired headset, or the Bluetooth headset if one is connected.
        AudioDevice selected = devices.contains(selectedDevice) ? selectedDevice : devices.get(0);
        // Computed before the fields are overwritten. A refresh that yields the same devices and
        // the same choice causes no callback.
        boolean changed = !devices.equals(availableDevices) || !selected.equals(selectedDevice);
        availableDevices = devices;
        selectedDevice = selected;
        // Only an activated switch changes the route; while STARTED the choice is just recorded,
        // and activate() applies it later.
        if (state == State.ACTIVATED) {
            route(selected);
        }
        // The listener receives the same list object now stored in availableDevices, so changing
        // that list changes this switch's state.
        if (changed && audioDeviceChangeListener != null) {
            audioDeviceChangeListener.invoke(devices, selected);
        }
    }

    /** Takes audio focus for voice communication and routes audio to the selected device. */
    public void activate() {
        AudioFocusManager holder = audioManagerHolder;
        AudioManager audioManager = holder.audioManager;
        // STOPPED returns early, STARTED runs the one-time setup, and ACTIVATED skips straight to
        // routing, so a second activate() only reroutes.
        if (state == State.STOPPED) {
            logger.log("AudioSwitch", "activate() called before start()");
            return;
        }
        if (state == State.STARTED) {
            // Saved before setMode below changes it, so stop() can restore the pre-call values.
            savedAudioMode = audioManager.getMode();
            savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
            // AudioFocusRequest exists from API 26. Older versions make the stream-based request
            // with the same transient gain on STREAM_VOICE_CALL.
            if (holder.build.getApiVersion() >= 26) {
                holder.focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
                        .setOnAudioFocusChangeListener(holder.audioFocusChangeListener).build();
                // focusState keeps whatever the request returned; activation goes on whether or
                // not focus was granted.
                holder.focusState = audioManager.requestAudioFocus(holder.focusRequest);
            } else {
                holder.focusState = audioManager.requestAudioFocus(holder.audioFocusChangeListener,
                        AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            holder.focusRequested = true;
            // Communication mode is set after focus is requested. The move to ACTIVATED keeps a
            // later activate() from overwriting the saved values.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            state = State.ACTIVATED;
        }
        // selectedDevice is null only before the first refreshDevices. Routing then waits for that
        // refresh, which routes because the state is already ACTIVATED.
        if (selectedDevice != null) {
            route(selectedDevice);
        }
    }

    public void route(AudioDevice device) {
        AudioManager audioManager = audioManagerHolder.audioManager;
        boolean bluetooth = device instanceof AudioDevice.BluetoothHeadsetDevice;
        // The speakerphone is turned off for every device except SpeakerphoneDevice, so choosing
        // the earpiece or a headset also switches it off.
        audioManager.setSpeakerphoneOn(device instanceof AudioDevice.SpeakerphoneDevice);
        if (bluetooth) {
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        } else if (audioManager.isBluetoothScoOn()) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
        logger.log("AudioSwitch", "Selected " + device);
    }

    /** Gives back audio focus and the earlier audio settings, and unregisters the receivers. */
    public void stop() {
        AudioFocusManager holder = audioManagerHolder;
        AudioManager audioManager = holder.audioManager;
        // Teardown reverses activate: SCO off, mode and speakerphone restored, then focus given
        // back.
        if (state == State.ACTIVATED) {
            if (audioManager.isBluetoothScoOn()) {
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
            }
            audioManager.setMode(savedAudioMode);
            audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
            // In this class focusRequest is set only on the API 26 path, so its presence picks the
            // abandon call that matches how focus was taken.
            if (holder.focusRequest != null) {
                audioManager.abandonAudioFocusRequest(holder.focusRequest);
            } else {
                audioManager.abandonAudioFocus(holder.audioFocusChangeListener);
            }
            holder.focusRequested = false;
            // Falling back to STARTED lets the next block run too, so one stop() from ACTIVATED
            // ends at STOPPED.
            state = State.STARTED;
        }
        // A stop() while already STOPPED does nothing, so this path never unregisters the
        // receivers twice.
        if (state == State.STARTED) {
            if (bluetoothHeadsetReceiver != null) {
                bluetoothHeadsetReceiver.stop();
            }
            wiredHeadsetReceiver.stop();
            state = State.STOPPED;
        }
    }
}
