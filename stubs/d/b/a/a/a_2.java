// Stand-in for the merged static helpers d.b.a.a.a_2: the clock and a plain ad request.
package d.b.a.a;

import com.google.android.gms.ads.AdRequest;

public final class a_2 {

    private a_2() {
    }

    /** The current time in epoch milliseconds. */
    public static long P() {
        return System.currentTimeMillis();
    }

    public static AdRequest R() {
        return new AdRequest.Builder().build();
    }
}
