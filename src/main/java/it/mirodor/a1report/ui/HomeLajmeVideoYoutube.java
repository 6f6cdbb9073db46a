/*
 * Reuses HomeLajmeWeb as it is, which reads "titolo" and "url" from the intent. It only hides the
 * Share button, once the layout exists.
 */
package it.mirodor.a1report.ui;

import android.os.Bundle;
import android.view.View;

import it.mirodor.a1report.R;

/**
 * A video's page: extra "titolo" in its title, extra "url" in its web view.
 */
public class HomeLajmeVideoYoutube extends HomeLajmeWeb {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_share).setVisibility(View.GONE);
    }
}
