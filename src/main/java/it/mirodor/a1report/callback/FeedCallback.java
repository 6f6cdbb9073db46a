/*
 * Has empty default methods so a screen overrides only the ones it needs. LoadFeedTask calls
 * onTitle and then onItems, and FetchLinkTask calls onContentLoaded.
 */
package it.mirodor.a1report.callback;

import it.mirodor.a1report.feed.FeedItem;

import java.util.ArrayList;

/**
 * Receives what a feed or link task has loaded: each screen overrides what it uses.
 */
public interface FeedCallback {

    default void onTitle(String title) {
    }

    default void onItems(ArrayList<FeedItem> items) {
    }

    default void onItemsLoaded(ArrayList<FeedItem> items) {
    }

    default void onContentLoaded(String content) {
    }
}
