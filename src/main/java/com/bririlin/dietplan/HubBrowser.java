package com.bririlin.dietplan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the hub item's "link" extra in a WebView, with the "title" extra in the action bar.
 */
public class HubBrowser extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hub_browser);

        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

        WebView webView = (WebView) findViewById(R.id.wv_hub_browser);
        // Links followed on the page stay in this screen instead of opening another browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("link"));
    }
}
