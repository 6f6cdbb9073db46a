/*
 * Routes a deep-link URI to app screens: the URI host picks an article, a video or a news
 * category, and query parameters fill the intent extras. The intents go into a TaskStackBuilder so
 * Back returns through each target's parent stack. An empty builder falls back to Home, and any
 * exception rebuilds the stack with only Launcher. The activity shows no UI and finishes right
 * after starting the stack.
 */
package it.mirodor.a1report.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

public class ParseDeepLinkActivity extends AppCompatActivity {

    // The news categories: ids and titles (HomeLajmeKategorite lists them)
    static final String[] idCat = new String[] { "2709", "2730", "2732", "2733", "2728", "2726", "2727", "2712", "2710", "2729", "2714", "2731", "2711", "2710", "2751" };
    static final String[] titoliCat = new String[] { "Analiza", "Kultura", "Politike", "Ekonomi", "Bota", "Sport", "Kosova", "Shendetesi", "Media", "MetroNews", "Thashethem", "Aktualitet", "Dossier", "Media", "Speciale" };

    private void handleDeepLink(Uri data) {
        TaskStackBuilder taskBuilder = TaskStackBuilder.create(this);
        try {
            final String target = data.getHost();
            if("lajme".equalsIgnoreCase(target)) {
                Intent intentWeb = new Intent(getApplicationContext(), HomeLajmeWeb.class);
                intentWeb.putExtra("url", "http://www.news.example/notizia.php?IDNotizia=" + data.getQueryParameter("id"));
                taskBuilder.addNextIntentWithParentStack(intentWeb);
            } else if("video".equalsIgnoreCase(target)) {
                Intent intentVideo= new Intent(getApplicationContext(), HomeLajmeVideoYoutube.class);
                intentVideo.putExtra("titolo", data.getQueryParameter("title"));
                intentVideo.putExtra("url", data.getQueryParameter("url"));
                taskBuilder.addNextIntentWithParentStack(intentVideo);
            } else if ("kategori".equalsIgnoreCase(target)) {
                // A missing cat parameter yields null, and the equalsIgnoreCase call below then
                // throws, so the outer catch sends the user to Launcher.
                String titoloCategoria = data.getQueryParameter("cat");
                // Matching ignores case and the first hit wins; for cat=sport, index 5 gives
                // titolo "Sport" and catid "2726".
                for (int i = 0; i < titoliCat.length; i++) {
                    String titolo = titoliCat[i];
                    if (titoloCategoria.equalsIgnoreCase(titolo)) {
                        Intent intent = new Intent(getApplicationContext(), HomeLajmeKategori.class);
                        intent.putExtra("titolo", titolo);
                        intent.putExtra("catid", idCat[i]);
                        taskBuilder.addNextIntentWithParentStack(intent);
                        break;
                    }
                }

                try {
                    String id = data.getQueryParameter("id");
                    if (id != null && !"".equalsIgnoreCase(id)) {
                        Intent intentWeb = new Intent(getApplicationContext(), HomeLajmeKategoriWeb.class);
                        intentWeb.putExtra("url", "http://www.news.example/notizia.php?IDNotizia=" + data.getQueryParameter("id"));
                        // Pushed without a parent stack, so the article sits on top of the
                        // category screen; with no matching category it is the only intent.
                        taskBuilder.addNextIntent(intentWeb);
                    }
                } catch(Exception e) {
                    Log.i("A1Report - Deeplink", "ID non presente");
                }

            }
            // Nothing matched the link: open Home
            if (taskBuilder.getIntentCount() == 0) {
                Intent intent = new Intent(this, Home.class);
                taskBuilder.addNextIntent(intent);
            }
        } catch (Exception e) {
            // Unexpected link data: start over from the launcher
            taskBuilder = TaskStackBuilder.create(this);
            taskBuilder.addNextIntent(new Intent(this, Launcher.class));
        }
        taskBuilder.startActivities();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Fetch the data parameters, and use this info to
        // send the user to the correct content
        Intent launchIntent = this.getIntent();
        if(launchIntent == null || launchIntent.getData() == null) {
            // No URI: nothing to load from a deep link
            this.finish();
            return;
        }
        handleDeepLink(launchIntent.getData());
        // Finishing keeps this routing activity out of the back stack.
        this.finish();
	}
}
