/*
 * Receives the chosen country through a(name, code, flag). The code goes into the activity's
 * countryCode, which saving needs to be non-empty. The flag resource and the name go into the
 * views held by CountryPickerClickListener, and then the dialog is dismissed.
 */
package com.brileren.strangerscall.videochatrandom.chatsdata;

import d.q.a.c_2;
import d.q.a.d_2;

public class CountrySelectedListener implements d_2 {

    public final CountryPickerClickListener parent;

    public final c_2 dialog;

    public CountrySelectedListener(final CountryPickerClickListener parent, final c_2 dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void a(String name, String code, int flag) {
        parent.activity.countryCode = code;
        parent.flagView.setImageResource(flag);
        parent.flagView.setVisibility(android.view.View.VISIBLE);
        parent.countryNameView.setText(name);
        dialog.dismiss();
    }
}
