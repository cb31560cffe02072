/*
 * Shows the bundled rules.html asset in a WebView under the title Terms, with an up arrow that
 * closes the screen. Links tapped in the page load in the same WebView through
 * LinkOpeningWebViewClient instead of leaving the app.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;
import com.brileren.strangerscall.videochatrandom.R;

public class RulesActivity extends AppCompatActivity {
    public WebView webView;

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);
        // The action bar is absent under a theme without one, so the setup is skipped then.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Terms");
        }
        webView = (WebView) findViewById(R.id.termsweb);
        webView.loadUrl("file:///android_asset/rules.html");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setWebViewClient(new LinkOpeningWebViewClient());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, and the event still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private class LinkOpeningWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every navigation in this WebView
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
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
