/*
 * Asks an external scanner app to read a QR code and, when it returns a result, loads the scanned
 * text in this screen's web view. The request code ties the returned result to the scan request.
 * If no app handles the scan action, a toast is shown instead.
 */
package it.mirodor.a1report.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import it.mirodor.a1report.R;
import it.mirodor.a1report.web.WebViewSetup;

/**
 * QR extra promo: a scanner app reads a QR code, and the link read opens in the web view.
 */
public class HomeQRCodeNew extends AppCompatActivity implements View.OnClickListener {

    private static final int REQUEST_SCAN = 1;
    private WebView webView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        webView = (WebView) findViewById(R.id.webView);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_scan).setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        switch(v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_scan:
                Intent scan = new Intent("com.google.zxing.client.android.SCAN");
                // SCAN_MODE restricts the scanner to QR codes.
                scan.putExtra("SCAN_MODE", "QR_CODE_MODE");
                try {
                    startActivityForResult(scan, REQUEST_SCAN);
                } catch(ActivityNotFoundException e) {
                    // startActivityForResult throws ActivityNotFoundException when no installed
                    // app handles the action, so the catch turns a crash into a message.
                    Toast.makeText(this, R.string.txt_qrcode_noscanner, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            // SCAN_RESULT is loaded as a URL without any check. A canceled scan, another request
            // code or missing data loads nothing.
            new WebViewSetup(this, webView).loadPage(data.getStringExtra("SCAN_RESULT"));
        }
    }
}
