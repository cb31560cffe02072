// Stand-in for a generated protobuf-lite message of the ad SDK: a signal holding one string value.
package ads.core.impl;

public final class p21 extends b13<p21, do0> {
    public static final p21 DEFAULT_INSTANCE = new p21();
    public String value = "";

    /** The generated setter. */
    public static void I(p21 message, String value) {
        message.value = value;
    }
}
