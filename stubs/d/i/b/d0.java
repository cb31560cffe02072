// Stand-in for QuickBlox's QBWebRTCSignaling (obfuscated name d.i.b.d0).
package d.i.b;

public class d0 extends b0 {
}
