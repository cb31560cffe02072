// Stand-in for protobuf-lite's RawMessageInfo (shaded in the ad SDK): a message's schema data.
package ads.core.impl;

public final class q23 {
    public final g23 defaultInstance;
    public final String info;
    public final Object[] objects;

    public q23(g23 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
