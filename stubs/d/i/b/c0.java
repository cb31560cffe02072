// Stand-in for QuickBlox's video-chat signaling manager (obfuscated name d.i.b.c0): keeps the listeners
// told about new signaling channels (none arrive without a chat server).
package d.i.b;

import d.i.b.l0.l_2;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class c0 {
    public final Collection<l_2> c = new CopyOnWriteArrayList<>();
}
