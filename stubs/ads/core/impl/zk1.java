// Stand-in for the ad SDK's internal exception type under its obfuscated name.
package ads.core.impl;

public class zk1 extends Exception {
    public zk1(String message) {
        super(message);
    }
}
