// Stand-in for protobuf-lite's ByteString (shaded in the ad SDK): made from bytes, which nothing here reads
// back; d_4 is the empty one.
package ads.core.impl;

public final class a03 {
    public static final a03 d_4 = new a03(new byte[0]);

    /**
     * The bytes are dropped in this stub, unlike protobuf's ByteString, which keeps them and gives
     * them back.
     */
    public a03(byte[] bytes) {
    }
}
