/*
 * Sets up what the UI tests share. feeds() starts one FeedServer and routes the app's plain HTTP
 * through it as a proxy; unreachable() routes it to a port with no listener. Both set JVM-wide
 * system properties, so whichever ran last governs later requests.
 */
package it.mirodor.a1report.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Paths;

import stubs.FeedServer;

/**
 * Test helpers: the feed stand-in of stubs/ with the app's HTTP pointed at it (or at a dead port),
 * tasks run at once, and the screens started.
 */
final class TestHost {
    /**
     * Static, so once started the same server serves every later test in the JVM.
     */
    private static HttpServer server;

    static void feeds() throws IOException {
        if (server == null) {
            server = FeedServer.start(0, Paths.get("stubs"));
        }
        proxy(server.getAddress().getPort());
        // Runs AsyncTask work on the calling thread. Only posting results on the main looper is
        // then left for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void unreachable() throws IOException {
        // Binding port 0 and then closing the socket yields a port that was free a moment ago and
        // now has no listener, so proxied requests fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            proxy(closed.getLocalPort());
        }
    }

    private static void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen started, checked to be of the given class. */
    static Intent started(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The intent that the next share or mail chooser offers. */
    static Intent chosen() {
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static View row(RecyclerView list, int position) {
        // Without a measure and layout pass the RecyclerView has no child views; position counts
        // laid-out children, not adapter items.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position);
    }
}
