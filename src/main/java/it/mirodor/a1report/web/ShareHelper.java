/*
 * Opens the system chooser for a plain-text send of the given text, straight from the constructor.
 * A null title leaves the chooser's default heading.
 */
package it.mirodor.a1report.web;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a text through the system's share chooser.
 */
public class ShareHelper {

    public ShareHelper(Activity activity, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(share, null));
    }
}
