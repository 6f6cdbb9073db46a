/*
 * Loads the video feed with LoadFeedTask and lists the item titles. A tap starts
 * HomeLajmeVideoYoutube with that item's title and link. The items field and the list rows share
 * positions, so onItemClick finds the item by the row's position.
 */
package it.mirodor.a1report.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import it.mirodor.a1report.R;
import it.mirodor.a1report.callback.FeedCallback;
import it.mirodor.a1report.feed.FeedItem;
import it.mirodor.a1report.task.LoadFeedTask;

import java.util.ArrayList;

/**
 * Lists the video feed; a row opens the video's page.
 */
public class HomeLajmeVideo extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Starts empty so the field is never null before the feed arrives. The callback then replaces
     * it with the parser's own list.
     */
    private ArrayList<FeedItem> items = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_lajme_horoskopi);

        TextView titolo = (TextView) findViewById(R.id.txt_titolo);
        titolo.setText(R.string.txt_video);
        listView = (ListView) findViewById(R.id.listFeed);
        listView.setOnItemClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);

        new LoadFeedTask(this, "http://www.newsportal.example/rss_app_video.php", new FeedCallback() {
            @Override
            public void onItems(ArrayList<FeedItem> result) {
                items = result;
                // Only the titles go into the adapter. items keeps the full FeedItem objects that
                // the click reads.
                ArrayList<String> titles = new ArrayList<>();
                for (FeedItem item : result) {
                    titles.add(item.getTitle());
                }
                // A new adapter is set for each result, so the list is rebuilt rather than
                // appended to.
                listView.setAdapter(new ArrayAdapter<>(HomeLajmeVideo.this, android.R.layout.simple_list_item_1, titles));
            }
        }).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent toVideo = new Intent(this, HomeLajmeVideoYoutube.class);
        toVideo.putExtra("titolo", items.get(position).getTitle());
        toVideo.putExtra("url", items.get(position).getLink());
        startActivity(toVideo);
    }

    @Override
    public void onClick(final View v) {
        // Only the back button uses this listener.
        finish();
    }
}
