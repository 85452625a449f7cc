package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The Metro app list page (page 1 of MetroScreen's pager): its list view and the app categories
 * it shows. MetroModeHandler.onPageDestroyed restores its scroll offset and looks up the saved
 * category among categories.
 */
public final class AppListPage {
    public AppListView listView;
    public final List categories = new ArrayList();

    /** Lays the list out now when a layout is pending, so its scroll range is current. */
    public final void ensureLayout() {
        AppListView view = listView;
        if (view != null && view.isLayoutRequested() && view.getWidth() > 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
    }
}
