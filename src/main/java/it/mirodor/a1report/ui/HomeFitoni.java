/*
 * Displays a web page whose address is fetched at run time. initViews wires the back and share
 * buttons and starts ContestLinkTask. The task downloads a text file off the main thread and keeps
 * the part before the first '#'. On the UI thread it stores that in link and hands it to
 * WebViewSetup for loading. Share reads the same link field, so until the task finishes it still
 * holds its initial null.
 */
package it.mirodor.a1report.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import it.mirodor.a1report.R;
import it.mirodor.a1report.web.ShareHelper;
import it.mirodor.a1report.web.WebViewSetup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class HomeFitoni extends AppCompatActivity implements View.OnClickListener {

    private WebView webView;
    /**
     * Assigned only in onPostExecute; it holds either the downloaded address or the fallback
     * address.
     */
    private String link;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitoni);
        initViews();
    }

    private void initViews() {
        ImageButton btnBack = (ImageButton) findViewById(R.id.btn_back);
        ImageButton btnShare = (ImageButton) findViewById(R.id.btn_share);

        webView = (WebView) findViewById(R.id.webView);

        btnBack.setOnClickListener(this);
        btnShare.setOnClickListener(this);

        new ContestLinkTask().execute();
    }

    @Override
    public void onClick(final View v) {
        switch(v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_share:
                // Passes whatever link holds at tap time, which is null if the download has not
                // completed yet.
                new ShareHelper(this, link);
                break;
        }
    }

    /**
     * Reads the contest link (text before the first '#') and loads it in the web view.
     */
    private class ContestLinkTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(final Void... params) {
            URL url;
            InputStream in = null;

            try {
                url = new URL("http://www.vendor.example/a1report/contestlink.txt");

                URLConnection con = url.openConnection();
                in = con.getInputStream();
                String encoding = "utf-8";
                InputStreamReader isr = new InputStreamReader(in, encoding);
                BufferedReader br = new BufferedReader(isr,8);
                StringBuilder sb = new StringBuilder();
                String line;

                // Every line is rejoined with a newline before splitting. For example, a one-line
                // file "a#b" becomes "a#b\n", the split yields "a" and "b\n", and "a" is returned.
                // A file with no '#' returns its whole text, trailing newline included.
                while((line = br.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                String linkString = sb.toString();

                String[] separated = linkString.split("#");

                return separated[0];
            } catch(Exception ex) {
                ex.printStackTrace();
            } finally {
                if(in != null) {
                    try {
                        in.close();
                    } catch(IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // Reached only when the try block threw.
            return "http://www.newsportal.example/contest/";
        }

        @Override
        protected void onPostExecute(final String s) {
            link = s;

            new WebViewSetup(HomeFitoni.this, webView).loadPage(link);
        }
    }

}
