/*
 * Runs the list screens against the feeds that TestHost.feeds() sets up before each test, and
 * checks row counts, row texts and the screens a row tap starts. Feed loading runs in an
 * AsyncTask. Each test therefore calls idle() after the screen is created and before reading its
 * list.
 */
package it.mirodor.a1report.ui;

import static it.mirodor.a1report.ui.TestHost.idle;
import static it.mirodor.a1report.ui.TestHost.row;
import static it.mirodor.a1report.ui.TestHost.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import it.mirodor.a1report.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** News, Categories, Horoscope and Video lists, read from the feed stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    @Before
    public void setUp() throws Exception {
        TestHost.feeds();
    }

    /**
     * News rows use the platform's one-line layout, whose root is a TextView, so the row view
     * itself is cast.
     */
    private static String title(View row) {
        return ((TextView) row).getText().toString();
    }

    @Test
    public void newsListsTheFeedAndReloadLoadsItAgain() throws Exception {
        HomeLajme lajme = Robolectric.buildActivity(HomeLajme.class).setup().get();
        idle();
        RecyclerView list = (RecyclerView) lajme.findViewById(R.id.recyclerFeed);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Reshje bore në veri", title(row(list, 1)));

        // a feed that can't be reached leaves an empty list
        TestHost.unreachable();
        // After TestHost.unreachable(), the reload must replace the old rows with an empty list.
        // FeedParser yields no items when its stream cannot be opened.
        lajme.findViewById(R.id.btn_reload).performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void categoryRowOpensThatCategorysNews() {
        HomeLajmeKategorite kategorite = Robolectric.buildActivity(HomeLajmeKategorite.class).setup().get();
        ListView categories = (ListView) kategorite.findViewById(R.id.listFeed);
        // The category screen needs no feed, because its 15 rows come straight from
        // ParseDeepLinkActivity.titoliCat.
        assertEquals(15, categories.getAdapter().getCount());
        // Position 1 picks the second category. Its catid and its title must come from index 1 of
        // the two parallel arrays.
        categories.performItemClick(null, 1, 1);
        Intent intent = started(HomeLajmeKategori.class);
        assertEquals("2730", intent.getStringExtra("catid"));

        HomeLajmeKategori kategori = Robolectric.buildActivity(HomeLajmeKategori.class, intent).setup().get();
        idle();
        assertEquals("Kultura", ((TextView) kategori.findViewById(R.id.txt_titolo)).getText().toString());
        assertEquals("Hapet festivali i filmit", title(row((RecyclerView) kategori.findViewById(R.id.recyclerFeed), 0)));
    }

    @Test
    public void horoscopeListsTheSigns() {
        HomeLajmeHoroskopi horoskopi = Robolectric.buildActivity(HomeLajmeHoroskopi.class).setup().get();
        idle();
        // Both the header date and each sign's period are expected in day/month/year form, which
        // FeedParser.formatDate produces from RSS dates.
        assertEquals("15/12/2026", ((TextView) horoskopi.findViewById(R.id.txt_thedate)).getText().toString());
        ListView list = (ListView) horoskopi.findViewById(R.id.listFeed);
        assertEquals(2, list.getAdapter().getCount());
        View sign = list.getAdapter().getView(0, null, list);
        assertEquals("DASHI", ((TextView) sign.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Dita & nata ju sjellin lajme të mira.", ((TextView) sign.findViewById(R.id.txt_descrizione)).getText().toString());
        assertEquals("15/12/2026", ((TextView) sign.findViewById(R.id.txt_periodo)).getText().toString());
        ImageView icon = (ImageView) sign.findViewById(R.id.img_segno);
        // getCreatedFromResId tells which drawable resource the icon was loaded from, here the one
        // for the first sign.
        assertEquals(R.drawable.horoskopi_dashi, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void videoRowOpensItsPage() {
        HomeLajmeVideo video = Robolectric.buildActivity(HomeLajmeVideo.class).setup().get();
        idle();
        ListView list = (ListView) video.findViewById(R.id.listFeed);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second video, whose title and link must travel as the extras "titolo"
        // and "url".
        list.performItemClick(null, 1, 1);
        Intent intent = started(HomeLajmeVideoYoutube.class);
        assertEquals("Intervista e ditës", intent.getStringExtra("titolo"));
        assertEquals("http://www.newsportal.example/video/intervista.html", intent.getStringExtra("url"));
    }
}
