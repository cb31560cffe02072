/*
 * Opens the country picker when the country row is tapped. Each tap creates a new c_2 dialog and
 * passes it, through q0, a Bundle whose dialogTitle is "Select Country". It stores a
 * CountrySelectedListener bound to that dialog in o0 and calls y0 with the activity's support
 * fragment manager and tag COUNTRY_PICKER. The flag and name views held here are the ones
 * CountrySelectedListener updates.
 */
package com.brileren.strangerscall.videochatrandom.chatsdata;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import d.q.a.c_2;

public class CountryPickerClickListener implements View.OnClickListener {

    public final ImageView flagView;
    public final TextView countryNameView;
    public final ChatUserInfo activity;

    public CountryPickerClickListener(final ChatUserInfo activity, final ImageView flagView, final TextView countryNameView) {
        this.activity = activity;
        this.flagView = flagView;
        this.countryNameView = countryNameView;
    }

    @Override
    public void onClick(View view) {
        final Bundle args = new Bundle();
        final c_2 dialog = new c_2();

        args.putString("dialogTitle", "Select Country");
        dialog.q0(args);

        dialog.o0 = new CountrySelectedListener(this, dialog);
        dialog.y0(activity.getSupportFragmentManager(), "COUNTRY_PICKER");
    }
}
