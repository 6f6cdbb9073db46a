/*
 * Opens a fixed weather page in HomeLajmeWeb's view. The extras are written into the intent before
 * super.onCreate reads them, and Share is hidden afterwards.
 */
package it.mirodor.a1report.ui;

import android.os.Bundle;
import android.view.View;

import it.mirodor.a1report.R;

/**
 * The weather page.
 */
public class HomeLajmeMoti extends HomeLajmeWeb {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        getIntent().putExtra("titolo", "Moti").putExtra("url", "http://www.newsportal.example/moti.php");
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_share).setVisibility(View.GONE);
    }
}
