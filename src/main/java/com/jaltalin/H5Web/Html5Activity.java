/*
 * Builds one WebView as the whole content in onCreate, keeps it in mWebView so back presses can
 * walk its history, and destroys it in onDestroy.
 */
package com.jaltalin.H5Web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page in the app. Reads "url" and "backClose" from the Bundle under the "bundle"
 * extra. Back steps back through the page's history, unless backClose is set or there is no
 * history, and then closes the page.
 */
public class Html5Activity extends Activity
{
    private WebView mWebView;
    private boolean backClose;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The launching Intent must carry a Bundle under "bundle"; an absent "backClose" reads as
        // false, so back walks the history.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        backClose = bundle.getBoolean("backClose");

        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this view rather than handing them to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        mWebView.loadUrl(bundle.getString("url"));
    }

    @Override public void onBackPressed()
    {
        if (!backClose && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        finish();
    }

    @Override protected void onDestroy()
    {
        // The WebView is released before the activity's own teardown runs.
        mWebView.destroy();
        super.onDestroy();
    }
}
