// Stand-in for the ad SDK's protobuf-lite builder of p21 messages under its obfuscated name.
package ads.core.impl;

public final class do0 extends y03<p21, do0> {
    public do0() {
        super(p21.DEFAULT_INSTANCE);
    }
}
