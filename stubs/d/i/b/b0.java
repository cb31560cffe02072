// Stand-in for QuickBlox's QBSignaling (obfuscated name d.i.b.b0): a signaling channel to one user.
package d.i.b;

public class b0 {
}
