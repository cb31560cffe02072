// Stand-in for QuickBlox's chat ping manager (obfuscated name d.i.b.u): c is the connection it pings.
package d.i.b;

public class u {
    public final String c;

    private u(String connection) {
        c = connection;
    }

    public static u c(String connection) {
        return new u(connection);
    }
}
