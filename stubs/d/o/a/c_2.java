// Stand-in for an emoji library's EmojiManager, under its shrunk name: holds the emoji set the popup
// offers (the Unicode emoticons block).
package d.o.a;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public static final c_2 f = new c_2();

    public final List<String> a = new ArrayList<>();

    /** Makes sure the emoji set is loaded (verifyInstalled). */
    public synchronized void b() {
        if (a.isEmpty()) {
            for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
                a.add(new String(Character.toChars(codePoint)));
            }
        }
    }
}
