/*
 * Base for a row held in a LinearLayout; subclasses implement bind, which takes search text and an
 * expanded flag.
 */
package unnamed;

import android.widget.LinearLayout;

public abstract class ExpandableRow {
    public final LinearLayout container;

    public ExpandableRow(LinearLayout linearLayout) {
        this.container = linearLayout;
    }

    /**
     * Rows are not collapsible unless a subclass overrides this.
     */
    public boolean isCollapsible() {
        return false;
    }

    public abstract void bind(String searchText, boolean expanded);
}
