/*
 * Category news screen. It follows the same flow as HomeLajme, but the category id and the heading
 * come from the launching intent's "catid" and "titolo" extras. initViews and the reload button
 * both read the version name, cancel any running LoadFeedTask and start a new one. That task's
 * callback pushes the loaded items into NewsAdapter.
 */
package it.mirodor.a1report.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import it.mirodor.a1report.R;
import it.mirodor.a1report.adapter.NewsAdapter;
import it.mirodor.a1report.callback.FeedCallback;
import it.mirodor.a1report.feed.FeedItem;
import it.mirodor.a1report.task.LoadFeedTask;

import java.util.ArrayList;

public class HomeLajmeKategori extends AppCompatActivity implements View.OnClickListener {

    private LoadFeedTask feedTask;
    private NewsAdapter adapter;
    /**
     * Stays null when the package lookup fails; concatenation then writes "null" into the address.
     */
    private String versionName;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_kategori);
        initViews();
    }

    private void initViews() {
        adapter = new NewsAdapter(this, new ArrayList<FeedItem>());

        RecyclerView recyclerFeed = (RecyclerView) findViewById(R.id.recyclerFeed);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerFeed.setHasFixedSize(true);
        recyclerFeed.setLayoutManager(layoutManager);
        recyclerFeed.setAdapter(adapter);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if(feedTask != null && !feedTask.isCancelled()) {
            feedTask.cancel(true);
        }
        // The query is assembled from the two extras; for example, catid "5" and version "1.2"
        // give IDCategoria=5&version=1.2. A missing catid extra makes getStringExtra return null,
        // which also ends up as "null" in the query.
        feedTask = new LoadFeedTask(this, "http://www.newsportal.example/rss_app.php?IDCategoria=" + getIntent().getStringExtra("catid") + "&version=" + versionName, new FeedCallback() {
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
        // Started with no parameters, so the address reaches the task only through its
        // constructor.
        feedTask.execute();

        TextView titolo = (TextView) findViewById(R.id.txt_titolo);
        // The heading comes from the caller; without the extra, setText receives null and the view
        // shows no text.
        titolo.setText(getIntent().getStringExtra("titolo"));

        ImageButton btnBack = (ImageButton) findViewById(R.id.btn_back);
        ImageButton btnReload = (ImageButton) findViewById(R.id.btn_reload);

        btnBack.setOnClickListener(this);
        btnReload.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        switch(v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            // Repeats the load from initViews so the list refreshes in place. The extras are
            // re-read from the same intent, so the category stays the same.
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

                feedTask = new LoadFeedTask(this, "http://www.newsportal.example/rss_app.php?IDCategoria=" + getIntent().getStringExtra("catid") + "&version=" + versionName, new FeedCallback() {
                    @Override
                    public void onTitle(String titolo) {
                        /**
                         * Nothing to do atm...
                         */
                    }

                    @Override
                    public void onItems(ArrayList<FeedItem> items) {
                        adapter.setItems(items);
                    }
                });
                feedTask.execute();
                break;
        }
    }

}
