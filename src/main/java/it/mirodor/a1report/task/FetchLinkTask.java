/*
 * Downloads a small text file in the background and passes its whole trimmed content to the
 * callback on the main thread. When the read fails or the body is empty, it logs and passes
 * nothing.
 */
package it.mirodor.a1report.task;

import android.os.AsyncTask;
import android.util.Log;

import it.mirodor.a1report.callback.FeedCallback;

import java.io.IOException;
import java.net.URL;
import java.util.NoSuchElementException;
import java.util.Scanner;

/**
 * Reads the poll link and hands it to the callback's onContentLoaded; nothing when it can't be read.
 */
public class FetchLinkTask extends AsyncTask<Void, Void, String> {
    private final FeedCallback callback;

    public FetchLinkTask(FeedCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(final Void... params) {
        try (Scanner scanner = new Scanner(new URL("http://www.vendor.example/a1report/sondazhlink.txt").openStream(), "utf-8")) {
            // The \A delimiter (start of input) makes next() return the entire stream as one
            // token. An empty stream throws NoSuchElementException, which is caught below.
            return scanner.useDelimiter("\\A").next().trim();
        } catch (IOException | NoSuchElementException e) {
            Log.w("FetchLinkTask", "Poll link not read", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(final String link) {
        if (link != null) {
            callback.onContentLoaded(link);
        }
    }
}
