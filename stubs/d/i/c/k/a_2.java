// Stand-in for QuickBlox's QBResponseException (obfuscated name d.i.c.k.a_2): d is the HTTP status code.
package d.i.c.k;

public class a_2 extends Exception {
    public int d;

    public a_2(int code, String message) {
        super(message);
        d = code;
    }
}
