// Stand-in for Kotlin's Unit under its obfuscated name h.e_2: the single value a.
package h;

public final class e_2 {

    public static final e_2 a = new e_2();

    private e_2() {
    }
}
