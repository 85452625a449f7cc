package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A page that holds items: its view and page metadata, its cell grid and align helper, and
 * adding or removing an item's view.
 */
public interface ItemModel {
    View getView();

    HomeMetadata getPageMeta();

    GridLayoutInterface getGridLayout();

    CallbackListener getAlignHelper();

    void addView(View view, ViewGroup.LayoutParams params);

    void removeView(View view);
}
