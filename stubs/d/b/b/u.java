// Stand-in for Volley's VolleyError under its obfuscated name d.b.b.u: the real class.
package d.b.b;

import com.android.volley.VolleyError;

public class u extends VolleyError {

    public u() {
    }

    public u(Throwable cause) {
        super(cause);
    }
}
