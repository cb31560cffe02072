// Stand-in for Kotlin's Intrinsics under its obfuscated name h.h.b.c_2: null-safe equality.
package h.h.b;

import java.util.Objects;

public final class c_2 {

    private c_2() {
    }

    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
