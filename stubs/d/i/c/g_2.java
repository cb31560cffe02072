// Stand-in for QuickBlox's RestMethod (obfuscated name d.i.c.g_2).
package d.i.c;

public enum g_2 {
    GET, POST, PUT, DELETE
}
