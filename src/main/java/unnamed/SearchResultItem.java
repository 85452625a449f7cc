/*
 * Immutable holder for one search result's icon, title, package name and summary; a null summary
 * is stored as an empty string, so readers need no null check.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class SearchResultItem {
    public final Drawable icon;
    public final String packageName;
    public final String summary;
    public final String title;

    public SearchResultItem(Drawable drawable, String title, String packageName, String summary) {
        this.icon = drawable;
        this.title = title;
        this.packageName = packageName;
        this.summary = summary == null ? "" : summary;
    }
}
