// Stand-in for the ad SDK's response ad info under its obfuscated name: a.f is the load state it reports to.
package ads.core.impl;

public class r01 {
    public final A a = new A();

    public static final class A {
        public e52 f;
    }
}
