/*
 * Click listener for an icon picker that hides the keyboard of the search field and drops its
 * focus. It then shows the icon held in historyStore in the preview and marks it selected in the
 * adapter, calls showIconPicker on the panel views, and scrolls the list so the selected icon sits
 * a few rows below the top. Both branches run the same steps; position only chooses the code of
 * the SwitchTaskRunnable posted at the end, 11 for 0 and 13 for any other value.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class SearchClickHandler implements View.OnClickListener {
    /**
     * Chooses the code of the task posted after the click; see onClick.
     */
    public final int position;
    public final EditText searchEditText;
    public final Context context;
    public final ImageView iconView;
    public final TextView labelView;
    public final IconSelection historyStore;
    public final WallpaperPickerAdapter viewState;
    public final TextView emptyStateView;
    public final View headerView;
    public final View footerView;
    public final TextView countView;
    public final View clearButton;
    public final View divider;
    public final View searchPanel;
    public final View resultsPanel;
    public final BytesResponseConverter searchAdapterHolder;
    public final RecyclerView recyclerView;
    public final View topSpacer;
    public final View bottomSpacer;

    public SearchClickHandler(
            EditText searchEditText,
            Context context,
            ImageView iconView,
            TextView labelView,
            IconSelection historyStore,
            WallpaperPickerAdapter viewState,
            TextView emptyStateView,
            View headerView,
            View footerView,
            TextView countView,
            View clearButton,
            View divider,
            View searchPanel,
            View resultsPanel,
            BytesResponseConverter searchAdapterHolder,
            RecyclerView recyclerView,
            View topSpacer,
            View bottomSpacer,
            int i) {
        this.position = i;
        this.searchEditText = searchEditText;
        this.context = context;
        this.iconView = iconView;
        this.labelView = labelView;
        this.historyStore = historyStore;
        this.viewState = viewState;
        this.emptyStateView = emptyStateView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.countView = countView;
        this.clearButton = clearButton;
        this.divider = divider;
        this.searchPanel = searchPanel;
        this.resultsPanel = resultsPanel;
        this.searchAdapterHolder = searchAdapterHolder;
        this.recyclerView = recyclerView;
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
    }

    @Override
    public final void onClick(View v) {
        switch (position) {
            default:
                // The keyboard is hidden before focus is cleared on the search field.
                com.lanravik.core.utils.KeyboardUtils.hideKeyboard(searchEditText);
                searchEditText.clearFocus();
                CategoryDialogUtils.bindIconPreview(iconView, labelView, historyStore.value);
                // The selection is set before notifyDataSetChanged so that the rebound rows show
                // the new selection.
                viewState.selected = historyStore.value;
                viewState.notifyDataSetChanged();
                CategoryDialogUtils.showIconPicker(emptyStateView,
                        headerView,
                        footerView,
                        countView,
                        clearButton,
                        divider,
                        searchPanel,
                        resultsPanel);
                searchAdapterHolder.compressed = true;
                // indexOf returns -1 when the selected value is not in the list, and the scroll is
                // then skipped.
                int targetPosition = ((List) viewState.dataSource).indexOf((String) viewState.selected);
                if (targetPosition >= 0) {
                    // Scrolls to four rows before the selection, floored at 0; for example, index
                    // 10 scrolls to 6 and index 2 scrolls to 0.
                    recyclerView.scrollToPosition(Math.max(0, targetPosition - 4));
                }
                // Posting defers the task until after this click handler has returned.
                recyclerView.post(new SwitchTaskRunnable(13, this));
                break;

            case 0:
                com.lanravik.core.utils.KeyboardUtils.hideKeyboard(searchEditText);
                searchEditText.clearFocus();
                CategoryDialogUtils.bindIconPreview(iconView, labelView, historyStore.value);
                viewState.selected = historyStore.value;
                viewState.notifyDataSetChanged();
                CategoryDialogUtils.showIconPicker(emptyStateView,
                        headerView,
                        footerView,
                        countView,
                        clearButton,
                        divider,
                        searchPanel,
                        resultsPanel);
                searchAdapterHolder.compressed = true;
                // Same lookup as in the other branch; only the posted code below differs.
                int index = ((List) viewState.dataSource).indexOf((String) viewState.selected);
                if (index >= 0) {
                    recyclerView.scrollToPosition(Math.max(0, index - 4));
                }
                // Code 11 in place of the other branch's 13.
                recyclerView.post(new SwitchTaskRunnable(11, this));
                break;
        }
    }
}
