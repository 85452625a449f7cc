package unnamed;

/**
 * One row of the search results list: its view type (1297305601 a contact, 1297305602 the
 * contacts card, others headers and apps) and the data that the row shows.
 */
public final class SearchItem {
    public int viewType;
    public Object data;
}
