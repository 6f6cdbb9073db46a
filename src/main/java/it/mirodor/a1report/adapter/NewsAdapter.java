/*
 * Binds a list of feed items to a RecyclerView. Each row is the platform's one-line text layout
 * showing the item's title, and a tap starts HomeLajmeWeb with the item's link in extra "url".
 * setItems swaps the whole list and redraws every row. The list is held by reference, not copied,
 * so changes made to it elsewhere show only after a notify.
 */
package it.mirodor.a1report.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.mirodor.a1report.feed.FeedItem;
import it.mirodor.a1report.ui.HomeLajmeWeb;

import java.util.ArrayList;

/**
 * News rows: each shows an item's title and opens its article.
 */
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private ArrayList<FeedItem> items;

    public NewsAdapter(Context context, ArrayList<FeedItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(ArrayList<FeedItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The TextView cast in
        // onBindViewHolder depends on this layout's root being a TextView.
        View row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        // The subclass is empty because RecyclerView.ViewHolder is abstract and no inner views
        // need caching.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // item is final so the click listener can capture it. Each bind replaces the listener, so
        // a recycled row always opens the item it shows now.
        final FeedItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toWeb = new Intent(context, HomeLajmeWeb.class);
                toWeb.putExtra("url", item.getLink());
                context.startActivity(toWeb);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
