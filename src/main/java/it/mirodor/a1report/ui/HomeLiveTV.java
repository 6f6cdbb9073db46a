/*
 * Opens a fixed live stream page through HomeLajmeWeb. Title and url are set in the intent before
 * super.onCreate reads them, and Share is hidden once the layout is set.
 */
package it.mirodor.a1report.ui;

import android.os.Bundle;
import android.view.View;

import it.mirodor.a1report.R;

/**
 * The live TV stream page.
 */
public class HomeLiveTV extends HomeLajmeWeb {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        getIntent().putExtra("titolo", "Live TV").putExtra("url", "http://www.newsportal.example/live.php");
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_share).setVisibility(View.GONE);
    }
}
