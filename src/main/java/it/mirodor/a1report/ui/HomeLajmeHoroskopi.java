/*
 * Horoscope list screen. initViews stores the context, inflater and views in static fields and
 * starts LoadHoroskopiTask. The task shows a blocking progress dialog and parses the feed with
 * FeedParser off the main thread into the static feed and items. Back on the UI thread it installs
 * a HoroskopiAdapter over those items and shows the feed's last-update text. The static fields are
 * the only link between activity, task and adapter, so the task must start after initViews sets
 * them, and each new instance overwrites them.
 */
package it.mirodor.a1report.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import it.mirodor.a1report.R;
import it.mirodor.a1report.feed.FeedItem;
import it.mirodor.a1report.feed.FeedParser;

import java.util.ArrayList;
import java.util.Locale;

public class HomeLajmeHoroskopi extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_lajme_horoskopi);
        initViews();
    }

    /**
     * Shared by the task and the adapter. The adapter constructor calls feed.getItems(), so the
     * adapter must be built only after a successful parse.
     */
    private static FeedParser feed = null;
    /**
     * Written by doInBackground from the second execute parameter and read in onPostExecute.
     */
    private static int page = 1;
    private static HoroskopiAdapter adapter;
    private static ArrayList<FeedItem> items;
    private static ListView listView;
    private static Context context;
    private static TextView titleView;
    private static TextView dateView;
    private static LayoutInflater inflater;

    private void initViews() {
        titleView = (TextView) findViewById(R.id.txt_titolo);
        titleView.setText("Horoskopi");
        dateView = (TextView) findViewById(R.id.txt_thedate);

        context = this;
        inflater = getLayoutInflater();
        listView = (ListView) findViewById(R.id.listFeed);
        // The parameters are the feed address, page 1 and reload true. The true flag forces a
        // fresh parse even if feed is still set by an earlier instance, because these static
        // fields outlive the activity.
        new LoadHoroskopiTask().execute("http://www.newsportal.example/rss_app_horoskopi.php", 1, true);

        ImageButton btnBack = (ImageButton) findViewById(R.id.btn_back);

        btnBack.setOnClickListener(this);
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
        }
    }

    /**
     * Params: feed url, page number, reload flag.
     */
    private static class LoadHoroskopiTask extends AsyncTask<Object, Void, FeedParser> {
        /**
         * Reset to 0 at the start of every doInBackground, so it reflects only the current run. It
         * stays 0 when the parse produced no list.
         */
        private static int itemCount = 0;
        private String url;
        private ProgressDialog dialog;

        LoadHoroskopiTask() {
        }

        @Override
        protected void onPreExecute() {
            // Built from the static context, which initViews must already have set. Because the
            // dialog is not cancelable, it stays up until onPostExecute dismisses it on either
            // branch.
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.setMessage(context.getResources().getString(R.string.txt_attendere_prego));
            dialog.show();
        }

        @Override
        protected FeedParser doInBackground(final Object... params) {
            url = (String) params[0];
            page = (Integer) params[1];
            Boolean reload = (Boolean) params[2];
            itemCount = 0;

            if(reload) {
                feed = null;
            }

            // itemCount was zeroed just above, so this test is always true and every run parses
            // again, whatever the reload flag says.
            if(feed == null || itemCount == 0) {
                feed = new FeedParser(url);
                feed.parse();
                items = feed.getItems();
                try {
                    // If getItems returned null, size() throws, and the catch leaves itemCount at
                    // 0, which onPostExecute treats as nothing to show.
                    itemCount = items.size();
                    System.out.println("RIGHE:" + itemCount);
                } catch(Exception ex) {
                    itemCount = 0;
                }
            }
            // The parsed data travel through static fields, so the value handed to onPostExecute
            // is always null.
            return null;
        }

        @Override
        protected void onProgressUpdate(final Void... values) {
        }

        @Override
        protected void onPostExecute(final FeedParser feed) {
            if(itemCount > 0) {
                ArrayList<FeedItem> pageItems = new ArrayList<>();

                // Ten items per page: page 1 covers indices 0 to 9 and page 2 covers 10 to 19.
                // With 13 items, page 2 collects indices 10, 11 and 12, because the inner check
                // stops at itemCount.
                for(int i = (page - 1) * 10; i < page * 10; i++) {
                    if(i < itemCount) {
                        pageItems.add(items.get(i));
                    }
                }
                // The adapter reads the full items list from feed rather than pageItems.
                adapter = new HoroskopiAdapter();
                listView.setAdapter(adapter);
                dialog.dismiss();
                // Reads the last-update text from the static feed, not from the null parameter of
                // the same name.
                dateView.setText(HomeLajmeHoroskopi.feed.getLastUpdate());
            } else {
                // With no items, the dialog closes and the list keeps whatever adapter it already
                // had.
                dialog.dismiss();
            }
            onDone();
        }

        private void onDone() {
        }
    }

    private static class HoroskopiAdapter extends BaseAdapter {

        /**
         * Re-reads the list from the static feed, so the adapter reflects the latest parse at the
         * moment it is built.
         */
        HoroskopiAdapter() {
            items = feed.getItems();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(final int position) {
            // Returns the position itself rather than the FeedItem.
            return position;
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @SuppressLint({"DefaultLocale", "InflateParams"})
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            FeedItem item = items.get(position);
            ViewHolder holder;

            // A row is inflated only when no recycled view is offered, and the ViewHolder is
            // stored as the tag so reused rows skip findViewById. Inflating with a null parent
            // drops the row root's layout params, which is what the InflateParams suppression
            // covers.
            if(convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.list_horoskopi, null);

                holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
                holder.descriptionView = (TextView) convertView.findViewById(R.id.txt_descrizione);
                holder.periodView = (TextView) convertView.findViewById(R.id.txt_periodo);
                holder.iconView = (ImageView) convertView.findViewById(R.id.img_segno);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String summary = item.getSummary();

            // Uppercases with the "sq" locale, so the case mapping follows that language's rules
            // rather than the device default.
            holder.titleView.setText(summary.toUpperCase(new Locale("sq")));
            holder.descriptionView.setText(item.getDescriptionText());
            holder.periodView.setText(item.getTheDate());

            // The icon is chosen by a case-insensitive match of the summary against twelve fixed
            // names. A summary that matches none sets no image here.
            if("Dashi".equalsIgnoreCase(summary)) {
                holder.iconView.setImageResource(R.drawable.horoskopi_dashi);
            } else if("Demi".equalsIgnoreCase(summary)) {
                holder.iconView.setImageResource(R.drawable.horoskopi_demi);
            } else if("Binjaket".equalsIgnoreCase(summary)) {
                holder.iconView.setImageResource(R.drawable.horoskopi_binjaket);
            } else if("Gaforrja".equalsIgnoreCase(summary)) {
                holder.iconView.setImageResource(R.drawable.horoskopi_gaforrja);
            } else if("Luani".equalsIgnoreCase(summary)) {
                holder.iconView.setImageResource(R.drawable.horoskopi_luani);
            } else if("Virgjeresha".equalsIgnoreCase(summary)) {
                holder.iconView.setImageResource(R.drawable.horoskopi_virgjeresha);
            } else if("Peshorja".equalsIgnoreCase(summary)) {
                holder.iconView.setImageResource(R.drawable.horoskopi_peshorja);
            } else if("Akrepi".equalsIgnoreCase(summary)) {
                holder.iconView.setImageResource(R.drawable.horoskopi_akrepi);
            } else if("Shigjetari".equalsIgnoreCase(summary)) {
                holder.iconView.setImageResource(R.drawable.horoskopi_shigjetari);
            } else if("Bricjapi".equalsIgnoreCase(summary)) {
                holder.iconView.setImageResource(R.drawable.horoskopi_bricjapi);
            } else if("Ujori".equalsIgnoreCase(summary)) {
                holder.iconView.setImageResource(R.drawable.horoskopi_ujori);
            } else if("Peshqit".equalsIgnoreCase(summary)) {
                holder.iconView.setImageResource(R.drawable.horoskopi_peshqit);
            }

            return convertView;
        }

        /**
         * Caches one row's child views; it is filled once, when the row is inflated.
         */
        static class ViewHolder {
            private TextView titleView;
            private TextView descriptionView;
            private TextView periodView;
            private ImageView iconView;
        }
    }

}
