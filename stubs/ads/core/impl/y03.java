// Stand-in for protobuf-lite's GeneratedMessageLite.Builder (shaded in the ad SDK): d_4 is the message
// being built; once e (built) is set, h() copies it so a message already handed out stays unchanged.
package ads.core.impl;

public abstract class y03<M extends b13<M, B>, B extends y03<M, B>> {
    public M d_4;
    public boolean e;

    protected y03(M defaultInstance) {
        this.d_4 = defaultInstance.copy();
    }

    /** Copy on write. */
    public void h() {
        d_4 = d_4.copy();
    }
}
