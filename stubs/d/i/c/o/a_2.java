// Stand-in for QuickBlox's request-builder rule (obfuscated name d.i.c.o.a_2): one named request
// parameter and its value.
package d.i.c.o;

import java.util.Map;

public class a_2 {
    public final String name;
    public final Object value;

    public a_2(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    /** Puts this rule's parameter into the request parameters. */
    public void a(Map<String, Object> parameters) {
        parameters.put(name, value);
    }
}
