/*
 * Runs a FeedParser for one URL off the main thread while a progress dialog covers the screen.
 * Afterwards, on the main thread, it dismisses the dialog and calls onTitle before onItems.
 * Arguments passed to execute are ignored. A failed load still delivers whatever the parser read,
 * which may be an empty title and an empty list.
 */
package it.mirodor.a1report.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import it.mirodor.a1report.R;
import it.mirodor.a1report.callback.FeedCallback;
import it.mirodor.a1report.feed.FeedParser;

/**
 * Loads the feed at the given url in the background behind a progress dialog,
 * then hands its title and items to the callback.
 * Params (feed url, page number, reload flag) may be given; the feed loaded is always the given url.
 */
public class LoadFeedTask extends AsyncTask<Object, Void, FeedParser> {
    private final String url;
    private final FeedCallback callback;
    private final ProgressDialog dialog;

    public LoadFeedTask(Context context, String url, FeedCallback callback) {
        this.url = url;
        this.callback = callback;
        dialog = new ProgressDialog(context);
        // The dialog is not cancelable, so Back cannot dismiss it mid-load; only onPostExecute or
        // onCancelled close it.
        dialog.setCancelable(false);
        dialog.setMessage(context.getResources().getString(R.string.txt_attendere_prego));
    }

    @Override
    protected void onPreExecute() {
        dialog.show();
    }

    @Override
    protected FeedParser doInBackground(final Object... params) {
        FeedParser feed = new FeedParser(url);
        feed.parse();
        return feed;
    }

    @Override
    protected void onCancelled() {
        dialog.dismiss();
    }

    @Override
    protected void onPostExecute(final FeedParser feed) {
        dialog.dismiss();
        callback.onTitle(feed.getTitle());
        callback.onItems(feed.getItems());
    }
}
