// Stand-in for AndroidX AppCompat's AppCompatActivity: the same class as c.b.k.h_2, its shrunk name,
// which holds the members; this is a plain Activity with the platform action bar.
package androidx.appcompat.app;

public class AppCompatActivity extends c.b.k.h_2 {
}
