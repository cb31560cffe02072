// Stand-in for protobuf-lite's ByteString (shaded in the ad SDK): immutable bytes; d_4 is the empty one.
package ads.core.impl;

public final class a03 {
    public static final a03 d_4 = new a03(new byte[0]);
    private final byte[] bytes;

    public a03(byte[] bytes) {
        this.bytes = bytes.clone();
    }
}
