/*
 * Asks the user to accept the terms before the main screen opens. Every link in the terms text is
 * swapped for a SearchActivity.UrlClickSpan whose listener opens RulesActivity, whatever the
 * link's URL. The accept button requires both checkboxes. It then stores true under the
 * CipherClient.tcondpar() key in the package-named preferences, starts MainScreenActivity and
 * finishes.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;
import com.brileren.strangerscall.videochatrandom.R;

import net.idik.lib.cipher.so.CipherClient;

public class PrivacyAcceptanceActivity extends AppCompatActivity {
    public TextView termsText;
    public CheckBox firstcb,secondcb;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacyacceptance);

        termsText = (TextView) findViewById(R.id.termsacceptance);
        // Setting the movement method first lets the spans receive taps and makes the TextView
        // hold its text as a Spannable, so the cast to Spanned below holds.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        Spanned text = (Spanned) termsText.getText();

        SearchActivity.UrlClickSpan.LinkClickListener mAmsListener = new SearchActivity.UrlClickSpan.LinkClickListener() {

            @Override
            public void onLinkClicked(String url) {
                // The clicked url is ignored; every link opens the rules page.
                startActivity(new Intent(PrivacyAcceptanceActivity.this,RulesActivity.class));
            }

        };
        // Replace every link in the text with a span that reports clicks to the listener.
        SpannableString spannable = new SpannableString(text);
        // Each span's start, end and flags are copied so the replacement covers exactly the same
        // text.
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);
            spannable.removeSpan(span);
            spannable.setSpan(new SearchActivity.UrlClickSpan(span.getURL(), mAmsListener), start, end, flags);
        }
        // The spans were changed on the SpannableString copy, so the copy must be set back on the
        // view.
        termsText.setText(spannable);
        Button acceptize = (Button) findViewById(R.id.randomvc);
        firstcb= (CheckBox) findViewById(R.id.first_check);
        secondcb= (CheckBox) findViewById(R.id.second_check);
        acceptize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (firstcb.isChecked() && secondcb.isChecked()) {
                    Context context= getApplicationContext();
                    // apply writes in the background; the flag lives in the package-named
                    // preferences under the CipherClient.tcondpar() key.
                    context.getSharedPreferences(context.getPackageName(),MODE_PRIVATE).edit().putBoolean(CipherClient.tcondpar(),true).apply();
                    MainScreenActivity.start(PrivacyAcceptanceActivity.this);
                    // Finishing removes this screen, so back from the main screen does not return
                    // here.
                    finish();
                } else {
                    Toast.makeText(PrivacyAcceptanceActivity.this, "Select Above Options to Continue", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the IronSource SDK for this activity.
        IronSource.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the IronSource SDK for this activity.
        IronSource.onResume(this);

    }
}
