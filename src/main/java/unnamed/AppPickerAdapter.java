package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * The checkable app list of the drawer's folder dialog. items is the shown (filtered) part of the
 * choices; selectedIds holds the keys of the checked apps and is shared with the chip row.
 * selectionListener hears when the shown list changes; scrollHelper links the chip row, its rail
 * and this list (primary this adapter, secondary the chip adapter, tertiary the chip rail).
 */
public final class AppPickerAdapter extends RecyclerView.Adapter<AppPickerAdapter.RowHolder> implements SelectionStore {
    public final AppDrawerPanel outer;
    public final ArrayList<LauncherAppItem> allItems;
    public final ArrayList<LauncherAppItem> items;
    public final LinkedHashSet<String> selectedIds;
    public ListSelectionCallback selectionListener;
    public SharedStateHolder scrollHelper;
    public String query = "";

    /**
     * One row: the app's name and its check box.
     */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final CheckBox checkBox;

        public RowHolder(LinearLayout row, TextView label, CheckBox checkBox) {
            super(row);
            this.label = label;
            this.checkBox = checkBox;
        }
    }

    public AppPickerAdapter(AppDrawerPanel outer, ArrayList<LauncherAppItem> choices, LinkedHashSet<String> selectedIds) {
        this.outer = outer;
        this.allItems = new ArrayList<>(choices);
        this.items = new ArrayList<>(choices);
        this.selectedIds = selectedIds;
    }

    /**
     * Shows only the apps whose name contains the query, ignoring case; an empty query shows all.
     */
    public void filter(String text) {
        query = text == null ? "" : text.trim();
        String needle = query.toLowerCase(Locale.ROOT);
        items.clear();
        for (LauncherAppItem app : allItems) {
            if (needle.isEmpty() || String.valueOf(LauncherUtils3.getDisplayName(app)).toLowerCase(Locale.ROOT).contains(needle)) {
                items.add(app);
            }
        }
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onListChanged();
        }
    }

    /**
     * The app with this key was checked or unchecked elsewhere; its row is redrawn.
     */
    @Override
    public void updateSelection(String key) {
        for (int i = 0; i < items.size(); i++) {
            if (key != null && key.equals(items.get(i).appKey)) {
                notifyItemChanged(i);
            }
        }
    }

    public void toggle(LauncherAppItem app) {
        String key = app.appKey;
        if (key == null || key.isEmpty()) {
            return;
        }
        if (!selectedIds.remove(key)) {
            selectedIds.add(key);
        }
        updateSelection(key);
        SharedStateHolder shared = scrollHelper;
        if (shared != null) {
            QuickRowAdapter chips = (QuickRowAdapter) shared.secondary;
            chips.applyOrder();
            ((FrameLayout) shared.tertiary).setVisibility(((ArrayList) chips.filteredItems).isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(AppUtils5.dipToPx(52f));
        row.setPaddingRelative(AppUtils5.dipToPx(16f), 0, AppUtils5.dipToPx(8f), 0);
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        label.setSingleLine(true);
        row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        CheckBox checkBox = new CheckBox(context);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        row.addView(checkBox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new RowHolder(row, label, checkBox);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        LauncherAppItem app = items.get(position);
        holder.label.setText(LauncherUtils3.getDisplayName(app));
        holder.checkBox.setChecked(app.appKey != null && selectedIds.contains(app.appKey));
        holder.itemView.setOnClickListener(v -> toggle(app));
    }
}
