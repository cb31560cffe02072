// Stand-in for the ad SDK's client registry under its obfuscated name: c is the same flag store.
package ads.core.impl;

public final class xn {
    public static final xn d = new xn();
    public final ClientRegistry.FlagStore c = ClientRegistry.instance.flagStore;
}
