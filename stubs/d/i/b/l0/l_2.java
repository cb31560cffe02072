// Stand-in for QuickBlox's signaling manager listener (obfuscated name d.i.b.l0.l_2).
package d.i.b.l0;

import d.i.b.b0;

public interface l_2 {
    void a(b0 signaling, boolean createdLocally);
}
