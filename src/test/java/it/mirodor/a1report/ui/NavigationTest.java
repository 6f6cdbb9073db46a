/*
 * Covers navigation between screens: the launcher's timed and tapped exits to Home, the seven Home
 * buttons, and the contact screen's mail and phone intents with their no-app toasts. It also
 * covers deep links parsed by ParseDeepLinkActivity, including unknown and incomplete ones.
 */
package it.mirodor.a1report.ui;

import static it.mirodor.a1report.ui.TestHost.chosen;
import static it.mirodor.a1report.ui.TestHost.idle;
import static it.mirodor.a1report.ui.TestHost.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import it.mirodor.a1report.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Start, Home, Contact and deep links. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void launcherOpensHomeAfterItsDelay() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // splashTask is read straight from the activity. Waiting up to 5 seconds on get lets its
        // background delay finish, and idle() then runs the step it posts to the main thread
        // before the checks.
        AsyncTask<?, ?, ?> splash = launcher.splashTask;
        splash.get(5, TimeUnit.SECONDS);
        idle();
        started(Home.class);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void tapOnSplashOpensHomeAtOnce() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.findViewById(R.id.splash).performClick();
        started(Home.class);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // buttons and screens are parallel arrays, so the button at index i must start the screen
        // at index i. For example, btn_home_3 starts HomeRaportoniJu.
        int[] buttons = { R.id.btn_home_1, R.id.btn_home_2, R.id.btn_home_3, R.id.btn_home_4, R.id.btn_home_5, R.id.btn_home_6, R.id.btn_home_7 };
        Class<?>[] screens = { HomeLajme.class, HomeLiveTV.class, HomeRaportoniJu.class, HomeSondazh.class, HomeFitoni.class, HomeQRCodeNew.class, HomeKontakto.class };
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            started(screens[i]);
        }
    }

    @Test
    public void contactMailsAndCalls() {
        HomeKontakto kontakto = Robolectric.buildActivity(HomeKontakto.class).setup().get();
        kontakto.findViewById(R.id.btn_email).performClick();
        // chosen() yields the intent the mail button offered through the chooser. Its address and
        // subject must match the string resources.
        Intent email = chosen();
        assertArrayEquals(new String[] { kontakto.getString(R.string.strEmailAddress) }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(kontakto.getString(R.string.strEmailSubject), email.getStringExtra(Intent.EXTRA_SUBJECT));

        kontakto.findViewById(R.id.btn_phone).performClick();
        // The phone button's intent is read from the application's shadow. It must be a VIEW
        // action on a tel: URI of the configured number, which opens the dialer rather than
        // placing a call.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:" + kontakto.getString(R.string.strPhoneNumber), dial.getDataString());

        kontakto.findViewById(R.id.btn_back).performClick();
        assertTrue(kontakto.isFinishing());
    }

    @Test
    public void contactWithoutMailOrPhoneAppSaysSo() {
        // With checkActivities on, unresolved intents throw, so each button must fall back to its
        // own toast message.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        HomeKontakto kontakto = Robolectric.buildActivity(HomeKontakto.class).setup().get();
        kontakto.findViewById(R.id.btn_email).performClick();
        assertEquals(kontakto.getString(R.string.txt_kontakto_noclientemail), ShadowToast.getTextOfLatestToast());
        kontakto.findViewById(R.id.btn_phone).performClick();
        assertEquals(kontakto.getString(R.string.txt_kontakto_nophone), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds ParseDeepLinkActivity with a VIEW intent for the given link, as the system does when
     * such a link is opened.
     */
    private static void open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Robolectric.buildActivity(ParseDeepLinkActivity.class, intent).setup();
    }

    @Test
    public void deepLinksStackTheirScreens() {
        open("a1report://lajme?id=5");
        // A lajme link with id=5 must open the article page for that id, with HomeLajme and Home
        // also started beneath it.
        assertEquals("http://www.news.example/notizia.php?IDNotizia=5", started(HomeLajmeWeb.class).getStringExtra("url"));
        started(HomeLajme.class);
        started(Home.class);

        // A video link must pass its title and url query values unchanged as extras.
        open("a1report://video?title=Lajmet&url=http://v.example/1");
        Intent video = started(HomeLajmeVideoYoutube.class);
        assertEquals("Lajmet", video.getStringExtra("titolo"));
        assertEquals("http://v.example/1", video.getStringExtra("url"));

        // A kategori link must resolve the name "Sport" to catid "2726" and open the article for
        // id=9, with the category and category-list screens also started.
        open("a1report://kategori?cat=Sport&id=9");
        assertEquals("http://www.news.example/notizia.php?IDNotizia=9", started(HomeLajmeKategoriWeb.class).getStringExtra("url"));
        Intent kategori = started(HomeLajmeKategori.class);
        assertEquals("2726", kategori.getStringExtra("catid"));
        assertEquals("Sport", kategori.getStringExtra("titolo"));
        started(HomeLajmeKategorite.class);
    }

    @Test
    public void unknownDeepLinkOpensHomeAndBrokenOneTheLauncher() {
        open("a1report://tjeter");
        started(Home.class);
        // An unknown host starts Home and nothing else. A kategori link missing its query values
        // starts Launcher instead.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        open("a1report://kategori");
        started(Launcher.class);
    }
}
