package unnamed;

import android.content.Context;

/**
 * The vertically scrolling grid of category folders on the category page.
 */
public final class CategoryGridView extends ScrollableCarouselView {
    public final CloudCategoryEntryManager owner;

    public CategoryGridView(CloudCategoryEntryManager owner, Context context) {
        super(context);
        this.owner = owner;
    }
}
