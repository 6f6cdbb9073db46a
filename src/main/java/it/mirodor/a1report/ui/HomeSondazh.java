/*
 * Shows a poll page: on creation it wires the back and share buttons, then starts a FetchLinkTask
 * whose callback receives the page content, keeps it as the share text and renders it in the
 * WebView. The share button therefore depends on that callback having run first.
 */
package it.mirodor.a1report.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import it.mirodor.a1report.R;
import it.mirodor.a1report.callback.FeedCallback;
import it.mirodor.a1report.feed.FeedItem;
import it.mirodor.a1report.task.FetchLinkTask;
import it.mirodor.a1report.web.ShareHelper;
import it.mirodor.a1report.web.WebViewSetup;

import java.util.ArrayList;

public class HomeSondazh extends AppCompatActivity implements View.OnClickListener {

    WebView pollWebView = null;
    /**
     * Null until onContentLoaded runs, so a share tap before the fetch finishes passes null to
     * ShareHelper.
     */
    private String shareText;

    private void setupViews() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        pollWebView = (WebView) findViewById(R.id.webView);
        final FeedCallback feedCallback = new FeedCallback() {
            @Override
            public void onItemsLoaded(ArrayList<FeedItem> items) { }
            @Override
            public void onContentLoaded(String content) {
                shareText = content;
                new WebViewSetup(HomeSondazh.this, pollWebView).loadPage(content);
            }
        };

        // Started after pollWebView is found, since the callback loads the page into that field.
        new FetchLinkTask(feedCallback).execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                new ShareHelper(HomeSondazh.this, shareText);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sondazh);
        setupViews();
    }
}
