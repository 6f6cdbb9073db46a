/*
 * Base page screen: it takes "url" and "titolo" from the intent, loads the url in the layout's web
 * view, and wires Back and Share. Subclasses either put their own extras into the intent before
 * calling onCreate or hide Share after it.
 */
package it.mirodor.a1report.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import it.mirodor.a1report.R;
import it.mirodor.a1report.web.ShareHelper;
import it.mirodor.a1report.web.WebViewSetup;

/**
 * Shows the page of extra "url" (extra "titolo" in its title), with Back and Share.
 */
public class HomeLajmeWeb extends AppCompatActivity implements View.OnClickListener {

    /**
     * Kept so that Share sends the url the page was opened with, not a page reached later inside
     * the view.
     */
    private String url;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitoni);
        url = getIntent().getStringExtra("url");

        TextView titolo = (TextView) findViewById(R.id.txt_titolo);
        titolo.setText(getIntent().getStringExtra("titolo"));
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);

        new WebViewSetup(this, (WebView) findViewById(R.id.webView)).loadPage(url);
    }

    @Override
    public void onClick(final View v) {
        switch(v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_share:
                // The constructor starts the share chooser itself, so the object is not kept.
                new ShareHelper(this, url);
                break;
        }
    }
}
