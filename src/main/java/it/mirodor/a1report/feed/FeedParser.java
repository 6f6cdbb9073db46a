/*
 * Downloads an RSS document from a URL and walks it with a pull parser, keeping the channel's
 * title and lastBuildDate and a list of FeedItems. Call parse before the getters, which only read
 * what it stored. A second parse appends to the same items list. Tags outside any item belong to
 * the channel, and inside an item the known child tags fill that item's fields.
 */
package it.mirodor.a1report.feed;

import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Reads an RSS 2.0 feed: the channel's title and date, and its items.
 */
public class FeedParser {
    private final String url;
    private final ArrayList<FeedItem> items = new ArrayList<>();
    private String title = "";
    private String lastUpdate = "";

    public FeedParser(String url) {
        this.url = url;
    }

    /**
     * Loads and parses the feed. An unreachable or broken feed keeps the items read so far.
     */
    public void parse() {
        try (InputStream in = new URL(url).openStream()) {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser take the encoding from the XML declaration.
            parser.setInput(in, null);
            FeedItem item = null;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // getName is null for text events. Every comparison puts the constant first, so a
                // null name never throws.
                String name = parser.getName();
                // An item is added only at its closing tag, so an item cut off by a read failure
                // is never added.
                if (event == XmlPullParser.END_TAG && "item".equals(name)) {
                    items.add(item);
                    item = null;
                } else if (event != XmlPullParser.START_TAG) {
                    continue;
                } else if ("item".equals(name)) {
                    item = new FeedItem();
                } else if (item == null) {
                    if ("title".equals(name)) {
                        title = parser.nextText();
                    } else if ("lastBuildDate".equals(name)) {
                        lastUpdate = parser.nextText();
                    }
                } else if ("title".equals(name)) {
                    item.title = parser.nextText();
                } else if ("link".equals(name)) {
                    // Only the link is trimmed, since it is later handed on as the page to load.
                    item.link = parser.nextText().trim();
                } else if ("description".equals(name)) {
                    item.description = parser.nextText();
                } else if ("pubDate".equals(name)) {
                    item.date = parser.nextText();
                } else if ("summary".equals(name)) {
                    item.summary = parser.nextText();
                }
            }
        } catch (IOException | XmlPullParserException e) {
            // Either failure ends the loop early. Items already closed stay in the list, and title
            // or date may stay empty.
            Log.w("FeedParser", "Feed not read: " + url, e);
        }
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<FeedItem> getItems() {
        return items;
    }

    public String getLastUpdate() {
        return formatDate(lastUpdate);
    }

    /**
     * @return an RSS date (RFC 822, English names) as day/month/year, or the text as it is when it is no such date
     */
    static String formatDate(String rssDate) {
        try {
            // A new SimpleDateFormat is built on each call because that class is not thread-safe.
            // Locale.US keeps English day and month names readable under any device locale. Text
            // such as "21 Mars - 20 Prill" fails to parse and is returned unchanged.
            SimpleDateFormat rss = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(rss.parse(rssDate.trim()));
        } catch (ParseException e) {
            return rssDate;
        }
    }
}
