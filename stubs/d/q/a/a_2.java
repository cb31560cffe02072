// Stand-in for a country-picker library's Country, under its shrunk name: the ISO countries known to
// java.util.Locale, sorted by name. The flag is a plain framework drawable (no flag images here).
package d.q.a;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

public class a_2 {
    /** ISO 3166 code. */
    public final String a;
    /** Display name. */
    public final String b;
    /** Flag drawable resource id. */
    public final int d_4;

    public a_2(String code, String name, int flag) {
        a = code;
        b = name;
        d_4 = flag;
    }

    /** All countries. */
    public static a_2[] a() {
        String[] codes = Locale.getISOCountries();
        a_2[] countries = new a_2[codes.length];
        for (int i = 0; i < codes.length; i++) {
            countries[i] = new a_2(codes[i], new Locale("", codes[i]).getDisplayCountry(), android.R.drawable.ic_dialog_map);
        }
        Arrays.sort(countries, Comparator.comparing(country -> country.b));
        return countries;
    }
}
