package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The search results page's views (SearchView.views): the results container, the header's title
 * and subtitle, its two side panels and the card around them.
 */
public final class SearchPageViews {
    public ViewGroup container;
    public TextView title;
    public TextView subtitle;
    public View leftPanel;
    public View rightPanel;
    public View card;
}
