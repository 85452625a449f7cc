package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A search field that keeps its current query. TextChangeWatcher kind 1 sets query on each edit and
 * then calls onQueryChanged, where a subclass runs the search.
 */
public abstract class SearchInputView extends FrameLayout {
    public String query = "";

    public SearchInputView(Context context) {
        super(context);
    }

    public abstract void onQueryChanged();
}
