/*
 * Loads the page in a full-screen WebView with JavaScript enabled. Back steps through the page
 * history before leaving, and every finish posts a RefreshMode(true) event.
 */
package com.pellavia.project.activity.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pellavia.project.mode.RefreshMode;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the web page of the "url" extra. Closing it asks the screen below to reload.
 */
public class BaseWebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Posted in finish so that subscribers hear it whether the screen closes by back or by a
        // direct call to finish.
        EventBus.getDefault().post(new RefreshMode(true));
        super.finish();
    }
}
