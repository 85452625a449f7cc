package unnamed;

import java.util.List;

/**
 * The app library's search results: one app row per match, drawn like the library's own rows and
 * without section headers.
 */
public final class SearchResultsAdapter extends AppLibraryAdapter {
    /** The top inset when the list was made (the decoration places the first row below the bar). */
    public final int topInset;
    public Object itemClickListener;

    public SearchResultsAdapter(int topInset, LauncherHost host) {
        super((WindowHost) host, 0);
        this.topInset = topInset;
    }

    /** Shows the given apps (LauncherAppItem) in place of the previous results. */
    public final void setResults(List apps) {
        clear();
        for (Object app : apps) {
            add(new ListItem(-2147483647, app));
        }
        notifyDataSetChanged();
    }

    public final void clearResults() {
        clear();
    }
}
