/*
 * Defines the audio routes a call can use as four final subclasses of an abstract base: Bluetooth
 * headset, wired headset, earpiece and speakerphone. Each holds one name and compares by value:
 * equals matches only the same subclass with an equal name, treating two nulls as equal, and
 * hashCode is the name's hash or 0 for null. toString shows the kind and name. The wired, earpiece
 * and speakerphone types also have a no-argument constructor that routes through the (String, int)
 * constructor with flag 1 to take a fixed default name.
 */
package app.audio;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base class for the audio device types.
 */
public abstract class AudioDevice {

    public AudioDevice() { }

    /**
     * BluetoothHeadsetDevice represents a bluetooth headset device.
     */
    public static final class BluetoothHeadsetDevice extends AudioDevice {

        /**
         * Name exactly as passed in; it may be null, which equals and hashCode both accept.
         */
        public final String name;

        public BluetoothHeadsetDevice(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object other) {
            // The same instance returns true at once; otherwise only another
            // BluetoothHeadsetDevice with an equal name matches, so a headset named like a speaker
            // device is still unequal.
            if (this != other) {
                return (other instanceof BluetoothHeadsetDevice)
                        && Intrinsics.areEqual(name, ((BluetoothHeadsetDevice) other).name);
            }
            return true;
        }

        @Override
        public int hashCode() {
            String hashCode = name;
            // A null name hashes to 0, so two devices equal by a null name also share a hash.
            return hashCode != null ? hashCode.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "BluetoothHeadset(name=" + name + ")";
        }
    }

    /**
     * WiredHeadsetDevice represents a wired headset device.
     */
    public static final class WiredHeadsetDevice extends AudioDevice {

        public final String name;

        // bit 1 of i selects the default name
        public WiredHeadsetDevice(String str, int i) {
            // With i = 1 str is ignored, so new WiredHeadsetDevice("X", 1) is named "Wired
            // Headset"; with i = 0 the name is str, even when it is null.
            this.name = (i & 1) != 0 ? "Wired Headset" : str;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // A different subclass never matches, even with the same name string.
                return (other instanceof WiredHeadsetDevice)
                        && Intrinsics.areEqual(name, ((WiredHeadsetDevice) other).name);
            }
            return true;
        }

        @Override
        public int hashCode() {
            String hashCode = name;
            return hashCode != null ? hashCode.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "WiredHeadset(name=" + name + ")";
        }

        public WiredHeadsetDevice() {
            // Passes null with flag 1, so the name is always "Wired Headset".
            this(null, 1);
        }
    }

    /**
     * EarpieceDevice represents an earpiece device.
     */
    public static final class EarpieceDevice extends AudioDevice {

        public final String name;

        // bit 1 of i selects the default name
        public EarpieceDevice(String str, int i) {
            // For example new EarpieceDevice("Front", 3) has bit 1 set and becomes "Earpiece"; new
            // EarpieceDevice("Front", 2) keeps "Front".
            this.name = (i & 1) != 0 ? "Earpiece" : str;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return (other instanceof EarpieceDevice)
                        && Intrinsics.areEqual(name, ((EarpieceDevice) other).name);
            }
            return true;
        }

        @Override
        public int hashCode() {
            String hashCode = name;
            return hashCode != null ? hashCode.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Earpiece(name=" + name + ")";
        }

        public EarpieceDevice() {
            // Null plus flag 1 gives the fixed name "Earpiece".
            this(null, 1);
        }
    }

    /**
     * SpeakerphoneDevice represents a speakerphone device.
     */
    public static final class SpeakerphoneDevice extends AudioDevice {

        public final String name;

        // bit 1 of i selects the default name
        public SpeakerphoneDevice(String str, int i) {
            // With an even i the name is exactly str; with an odd i it is "Speakerphone".
            this.name = (i & 1) != 0 ? "Speakerphone" : str;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return (other instanceof SpeakerphoneDevice)
                        && Intrinsics.areEqual(name, ((SpeakerphoneDevice) other).name);
            }
            return true;
        }

        @Override
        public int hashCode() {
            String hashCode = name;
            return hashCode != null ? hashCode.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Speakerphone(name=" + name + ")";
        }

        public SpeakerphoneDevice() {
            // Null plus flag 1 gives the fixed name "Speakerphone".
            this(null, 1);
        }
    }
}
