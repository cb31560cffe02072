// Stand-in for QuickBlox's paged request builder (obfuscated name d.i.c.o.e_2): its rules.
package d.i.c.o;

import java.util.ArrayList;
import java.util.Collection;

public class e_2 {
    public final Collection<a_2> a = new ArrayList<>();
}
