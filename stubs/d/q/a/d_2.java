// Stand-in for a country-picker library's CountryPickerListener, under its shrunk name.
package d.q.a;

public interface d_2 {
    /** A country was picked (onSelectCountry); flag is a drawable resource id. */
    void a(String name, String code, int flag);
}
