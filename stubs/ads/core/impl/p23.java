// Stand-in for protobuf-lite's ProtobufArrayList (shaded in the ad SDK); f is the shared empty list.
package ads.core.impl;

import java.util.ArrayList;

public class p23<E> extends ArrayList<E> implements j13<E> {
    /**
     * f can still be changed here, unlike protobuf's shared empty ProtobufArrayList, which is made
     * immutable.
     */
    public static final p23 f = new p23();
}
