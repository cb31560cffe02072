// Stand-in for Volley's AuthFailureError under its obfuscated name d.b.b.a_2 (a d.b.b.u).
package d.b.b;

public class a_2 extends u {
}
