// Stand-in for QuickBlox's request-builder rule (obfuscated name d.i.c.o.a_2; no member is read).
package d.i.c.o;

public class a_2 {
}
