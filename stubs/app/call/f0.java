// Stand-in for QuickBlox's QBRTCConfig (obfuscated name app.call.f0): d turns debug logging on.
package app.call;

public class f0 {
    public static boolean d;
}
