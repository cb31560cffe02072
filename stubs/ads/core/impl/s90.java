// Stand-in for an ad SDK session under its obfuscated name: the two values c and d it hands on.
package ads.core.impl;

public class s90 extends u90 {
    public final String c;
    public final String d;

    public s90(String c, String d) {
        this.c = c;
        this.d = d;
    }
}
