/*
 * Holds one parsed feed item. FeedParser fills the package-private fields directly, and each field
 * starts as an empty string, so a missing tag never yields null.
 */
package it.mirodor.a1report.feed;

import android.text.Html;

/**
 * One item of an RSS feed.
 */
public class FeedItem {
    String title = "";
    String link = "";
    String description = "";
    String date = "";
    String summary = "";

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    /**
     * @return the item's summary (the sign's name in the horoscope feed)
     */
    public String getSummary() {
        return summary;
    }

    /**
     * @return the description as plain text, without HTML tags and entities
     */
    public String getDescriptionText() {
        // Html.fromHtml drops tags and decodes entities, so "<p>Shi &amp; <b>erë</b></p>" becomes
        // "Shi & erë".
        return Html.fromHtml(description).toString().trim();
    }

    public String getTheDate() {
        return FeedParser.formatDate(date);
    }
}
