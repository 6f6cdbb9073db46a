/*
 * News list screen. A RecyclerView backed by NewsAdapter starts empty and fills up when
 * LoadFeedTask reports items through FeedCallback.onItems. The feed address carries the app's
 * version name as a query parameter, read from PackageManager before each load. initViews performs
 * the first load, and the reload button repeats the same cancel-create-execute sequence. The
 * remaining buttons open subsections. Both paths store their task in the shared feedTask field, so
 * only the latest one is kept.
 */
package it.mirodor.a1report.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import it.mirodor.a1report.R;
import it.mirodor.a1report.adapter.NewsAdapter;
import it.mirodor.a1report.callback.FeedCallback;
import it.mirodor.a1report.feed.FeedItem;
import it.mirodor.a1report.task.LoadFeedTask;

import java.util.ArrayList;

public class HomeLajme extends AppCompatActivity implements View.OnClickListener {

    /**
     * Kept so a later load can cancel the task still in flight before replacing it.
     */
    private LoadFeedTask feedTask;
    private NewsAdapter adapter;
    /**
     * Stays null if the package lookup fails; string concatenation then writes "null" into the
     * feed address.
     */
    private String versionName;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_lajme);
        initViews();
    }

    private void initViews() {
        // Starts with an empty list so the RecyclerView has an adapter at once; onItems later
        // swaps in the loaded items through setItems.
        adapter = new NewsAdapter(this, new ArrayList<FeedItem>());

        RecyclerView recyclerFeed = (RecyclerView) findViewById(R.id.recyclerFeed);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        // Tells RecyclerView that adapter changes don't change its own size, so updates can skip
        // re-measuring the container.
        recyclerFeed.setHasFixedSize(true);
        recyclerFeed.setLayoutManager(layoutManager);
        recyclerFeed.setAdapter(adapter);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // On a freshly created activity feedTask is still null, so this check only matters if
        // initViews runs again.
        if(feedTask != null && !feedTask.isCancelled()) {
            feedTask.cancel(true);
        }

        // The same address goes to the constructor and, below, as the first execute argument,
        // together with page 1 and a true flag.
        feedTask = new LoadFeedTask(this, "http://www.newsportal.example/rss_app.php?IDCategoria=1&version=" + versionName, new FeedCallback() {
            @Override
            public void onTitle(String feedTitle) {
                /**
                 * Nothing to do for now...
                 */
            }

            @Override
            public void onItems(ArrayList<FeedItem> result) {
                // Replaces the adapter's contents with whatever list the task delivers.
                adapter.setItems(result);
            }
        });
        feedTask.execute("http://www.newsportal.example/rss_app.php?IDCategoria=1&version=" + versionName, 1, true);

        ImageButton btnBack = (ImageButton) findViewById(R.id.btn_back);
        ImageButton btnReload = (ImageButton) findViewById(R.id.btn_reload);
        Button btnLajmeMoti = (Button) findViewById(R.id.btn_lajme_1);
        Button btnLajmeHoroskopi = (Button) findViewById(R.id.btn_lajme_2);
        Button btnLajmeVideo = (Button) findViewById(R.id.btn_lajme_3);
        Button btnLajmeKategorite = (Button) findViewById(R.id.btn_lajme_4);

        btnBack.setOnClickListener(this);
        btnReload.setOnClickListener(this);
        btnLajmeMoti.setOnClickListener(this);
        btnLajmeHoroskopi.setOnClickListener(this);
        btnLajmeVideo.setOnClickListener(this);
        btnLajmeKategorite.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        switch(v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_lajme_1:
                Intent toLajmeMoti = new Intent(this, HomeLajmeMoti.class);
                startActivity(toLajmeMoti);
                break;

            case R.id.btn_lajme_2:
                Intent toLajmeHoroskopi = new Intent(this, HomeLajmeHoroskopi.class);
                startActivity(toLajmeHoroskopi);
                break;

            case R.id.btn_lajme_3:
                Intent toLajmeVideo = new Intent(this, HomeLajmeVideo.class);
                startActivity(toLajmeVideo);
                break;

            case R.id.btn_lajme_4:
                Intent toLajmeKategorite = new Intent(this, HomeLajmeKategorite.class);
                startActivity(toLajmeKategorite);
                break;

            // Re-reads the version name, cancels any running task and builds a fresh one with the
            // same address and callback. Unlike the first load, execute is called here with no
            // arguments.
            case R.id.btn_reload:
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    versionName = pInfo.versionName;
                } catch(PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                if(feedTask != null && !feedTask.isCancelled()) {
                    feedTask.cancel(true);
                }

                feedTask = new LoadFeedTask(this, "http://www.newsportal.example/rss_app.php?IDCategoria=1&version=" + versionName, new FeedCallback() {
                    @Override
                    public void onTitle(String feedTitle) {
                        /**
                         * Nothing to do for now...
                         */
                    }

                    @Override
                    public void onItems(ArrayList<FeedItem> result) {
                        adapter.setItems(result);
                    }
                });
                feedTask.execute();
                break;
        }
    }

}
