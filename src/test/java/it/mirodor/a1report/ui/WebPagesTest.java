/*
 * Robolectric tests that each screen loads the expected URL into its WebView and that Share sends
 * the same URL. Feeds and link files come from the stubs folder through FeedServer acting as
 * proxy. loaded() drains the main looper and reads the WebView's last loaded URL; shared() clicks
 * Share and reads the text of the chooser's inner intent.
 */
package it.mirodor.a1report.ui;

import static it.mirodor.a1report.ui.TestHost.chosen;
import static it.mirodor.a1report.ui.TestHost.idle;
import static it.mirodor.a1report.ui.TestHost.row;
import static it.mirodor.a1report.ui.TestHost.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import it.mirodor.a1report.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Article, weather, live TV, video page, poll and contest pages, and Share. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void setUp() throws Exception {
        // Redone before every test because the contest test points the proxy at a dead port
        // through JVM-wide properties.
        TestHost.feeds();
    }

    private static String loaded(Activity screen) {
        // Idling first runs any work posted to the main looper, such as results of a background
        // load, before the URL is read.
        idle();
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static String shared(Activity screen) {
        screen.findViewById(R.id.btn_share).performClick();
        return chosen().getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void newsRowOpensItsArticleAndShareSendsIt() {
        HomeLajme lajme = Robolectric.buildActivity(HomeLajme.class).setup().get();
        // Lets the feed download reach the list before row 0 is clicked.
        idle();
        row((RecyclerView) lajme.findViewById(R.id.recyclerFeed), 0).performClick();
        Intent intent = started(HomeLajmeWeb.class);

        HomeLajmeWeb article = Robolectric.buildActivity(HomeLajmeWeb.class, intent).setup().get();
        String link = "http://www.newsportal.example/notizia.php?IDNotizia=101";
        assertEquals(link, loaded(article));
        assertEquals(link, shared(article));
    }

    @Test
    public void weatherAndLiveTvShowTheirPages() {
        assertEquals("http://www.newsportal.example/moti.php", loaded(Robolectric.buildActivity(HomeLajmeMoti.class).setup().get()));
        assertEquals("http://www.newsportal.example/live.php", loaded(Robolectric.buildActivity(HomeLiveTV.class).setup().get()));
    }

    @Test
    public void videoPageShowsItsTitleAndLink() {
        // The extras titolo and url give the title shown and the page loaded.
        Intent intent = new Intent().putExtra("titolo", "Edicioni").putExtra("url", "http://www.newsportal.example/video/1.html");
        HomeLajmeVideoYoutube video = Robolectric.buildActivity(HomeLajmeVideoYoutube.class, intent).setup().get();
        assertEquals("Edicioni", ((TextView) video.findViewById(R.id.txt_titolo)).getText().toString());
        assertEquals("http://www.newsportal.example/video/1.html", loaded(video));
    }

    @Test
    public void pollOpensTheLinkReadAndSharesIt() {
        HomeSondazh sondazh = Robolectric.buildActivity(HomeSondazh.class).setup().get();
        assertEquals("http://www.vendor.example/a1report/sondazhi.html", loaded(sondazh));
        assertEquals("http://www.vendor.example/a1report/sondazhi.html", shared(sondazh));
    }

    @Test
    public void contestOpensTheLinkBeforeHashOrItsFallback() throws Exception {
        assertEquals("http://www.vendor.example/a1report/konkursi.html", loaded(Robolectric.buildActivity(HomeFitoni.class).setup().get()));
        // With the proxy on a closed port the link cannot be fetched, so the second screen must
        // load its fixed fallback address.
        TestHost.unreachable();
        assertEquals("http://www.newsportal.example/contest/", loaded(Robolectric.buildActivity(HomeFitoni.class).setup().get()));
    }
}
