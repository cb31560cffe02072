// Stand-in for the desugared static helper k.b.k0 that creates an org.webrtc.EglBase.
package k.b;

import org.webrtc.EglBase;

public final class k0 {

    private k0() {
    }

    public static EglBase a() {
        return EglBase.create();
    }
}
