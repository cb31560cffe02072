// Stand-in for the generated protobuf-lite builder of AppOpenAdProto.
package ads.core.impl;

public final class m43 extends y03<AppOpenAdProto, m43> {
    public m43() {
        super(AppOpenAdProto.DEFAULT_INSTANCE);
    }
}
