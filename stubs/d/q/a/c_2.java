// Stand-in for a country-picker library's CountryPicker dialog, under its shrunk name: a platform
// DialogFragment listing the countries; a pick reaches the listener o0, which closes the dialog.
package d.q.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;

public class c_2 extends DialogFragment {
    public d_2 o0;

    /** setArguments; "dialogTitle" is the title. */
    public void q0(Bundle args) {
        setArguments(args);
    }

    /** show */
    public void y0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final a_2[] countries = a_2.a();
        String[] names = new String[countries.length];
        for (int i = 0; i < countries.length; i++) {
            names[i] = countries[i].b;
        }
        Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setTitle(args == null ? null : args.getString("dialogTitle"))
                .setItems(names, (dialog, which) -> {
                    if (o0 != null) {
                        o0.a(countries[which].b, countries[which].a, countries[which].d_4);
                    }
                })
                .create();
    }
}
