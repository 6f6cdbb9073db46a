/*
 * Configures a WebView and loads a URL into it. Setting a plain WebViewClient keeps followed links
 * inside the view instead of handing them to a browser.
 */
package it.mirodor.a1report.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads pages in a screen's web view, with JavaScript on and links kept in the view.
 */
public class WebViewSetup {
    private final WebView webView;

    public WebViewSetup(Activity activity, WebView webView) {
        this.webView = webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadPage(String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
