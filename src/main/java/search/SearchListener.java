package search;

/**
 * Hears the contact chooser's search box: a changed query, and a chosen contact removed from the
 * selection bar by its channel id.
 */
public interface SearchListener {
    void onSearch(String query);

    void onRemove(String channelId);
}
