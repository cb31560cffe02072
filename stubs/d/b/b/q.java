// Stand-in for Volley's Response under its obfuscated name d.b.b.q: holds the listener
// interfaces, b_2 (Response.Listener) and a_2 (Response.ErrorListener).
package d.b.b;

public final class q {

    private q() {
    }

    public interface a_2 {
        void a(u error);
    }

    public interface b_2<T> {
        void a(T response);
    }
}
