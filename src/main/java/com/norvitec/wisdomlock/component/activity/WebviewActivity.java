/*
 * A thin host screen: the layout is inflated first so the WebView can be found, the title comes
 * from the launching intent, and only then is the page loaded.
 */
package com.norvitec.wisdomlock.component.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;

/**
 * 网页: shows the page given as "url" under the title given as "title".
 */
public class WebviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webview);
        // With a WebViewClient set, links followed inside the page open in this WebView rather
        // than being handed to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
