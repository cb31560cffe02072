// Stand-in for the ad SDK's ad response under its obfuscated name: g.c is the response's ad info.
package ads.core.impl;

public class it0 {
    public final G g = new G();

    public static final class G {
        public final r01 c = new r01();
    }
}
