/*
 * Handles a click by setting up a category dialog's views. It uses the edit title when mode is 0
 * and the new-category title for any other mode, then clears the shared state's compressed flag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class CategoryEditClickListener implements View.OnClickListener {
    /**
     * 0 selects the category edit title; every other value, negative ones included, selects the
     * new-category title.
     */
    public final int mode;
    /**
     * Shared with whoever built this listener; each click sets its compressed field to false,
     * whichever mode is used.
     */
    public final BytesResponseConverter state;
    public final View addView;
    public final View emptyView;
    public final View iconView;
    public final View introView;
    public final View listView;
    public final View summaryView;
    public final TextView descView;
    public final TextView titleView;

    /**
     * The arguments arrive in a different order than setupCategoryDialog takes them; onClick
     * passes them on as desc, intro, list, title, add, empty, icon, summary.
     */
    public CategoryEditClickListener(int mode, BytesResponseConverter state, View introView, View listView, View addView, View emptyView, View iconView, View summaryView, TextView descView, TextView titleView) {
        this.mode = mode;
        this.summaryView = summaryView;
        this.iconView = iconView;
        this.descView = descView;
        this.listView = listView;
        this.emptyView = emptyView;
        this.addView = addView;
        this.introView = introView;
        this.state = state;
        this.titleView = titleView;
    }

    @Override
    public final void onClick(View view) {
        // Both branches pass the same views and clear compressed the same way; only the title
        // string resource differs.
        switch (mode) {
            case 0:
                CategoryDialogUtils.setupCategoryDialog(R.string.category_edit_title, descView, introView, listView, titleView, addView, emptyView, iconView, summaryView);
                state.compressed = false;
                break;
            default:
                CategoryDialogUtils.setupCategoryDialog(R.string.new_category, descView, introView, listView, titleView, addView, emptyView, iconView, summaryView);
                state.compressed = false;
                break;
        }
    }
}
