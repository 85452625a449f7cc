/*
 * Backs a selectable app list in a RecyclerView, split into first-letter sections. setItems
 * replaces the rows, rebuilds the section index, clears or prunes the selection, then refreshes
 * the views and the owner's controls through updateSelectionState. Binding a row shows its label,
 * subtitle, checkbox and cached icon. An icon not yet cached is loaded once per id through a
 * background task. packageViewHolders maps each id to the holders showing it and is kept in step
 * by binding, unbindHolder and recycling. When the list is non-empty, an optional footer row
 * follows the apps.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CategoryAppListAdapter extends RecyclerBaseAdapter implements SectionProvider {

    private static final int TYPE_APP_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Receives selection changes; while null, updateSelectionState does nothing.
     */
    public ActionState actionCallback;
    /**
     * AppEntry2 rows in display order; adapter positions index straight into this list.
     */
    public final ArrayList appItems = new ArrayList<>();
    /**
     * Distinct section keys in the order they first appear, as returned by getSectionHeaders.
     */
    public final ArrayList sectionHeaders = new ArrayList<>();
    /**
     * Ids (AppEntry2.id) of selected rows; setItems clears it or drops ids no longer listed.
     */
    public final HashSet selectedPackages = new HashSet<>();
    /**
     * When true, one footer row follows the apps, but only if there are apps.
     */
    public boolean showFooter = true;
    public final RecycleCounter recycleTracker = new RecycleCounter(-1);
    /**
     * Loaded icons by row id, read each time a row binds.
     */
    public final ConcurrentHashMap iconCache = new ConcurrentHashMap<>();
    /**
     * Ids whose icon load has started; putIfAbsent on this map lets only the first bind of an id
     * start a load.
     */
    public final ConcurrentHashMap iconRequested = new ConcurrentHashMap<>();
    /**
     * Row id to the set of view holders currently bound to that id.
     */
    public final HashMap packageViewHolders = new HashMap<>();
    /**
     * Section key to the position of its first row; insertion order is kept.
     */
    public final LinkedHashMap sectionIndex = new LinkedHashMap<>();

    public CategoryAppListAdapter() {
        // Ids come from getItemId: the row id's hash, or Long.MAX_VALUE for the footer.
        setHasStableIds(true);
    }

    /**
     * Pushes selection state to whatever actionCallback targets: kind 0 is a settings page whose
     * move and select-all buttons are updated, and any other kind is an import panel told only the
     * count.
     */
    public final void updateSelectionState() {
        ActionState actionState = actionCallback;
        if (actionState == null) return;
        int selectedCount = selectedPackages.size();
        int itemCount = appItems.size();
        switch (actionState.kind) {
            case 0: {
                // The category app list page (CategoryAppListPage, or its copy CategoryAppListFragment).
                BaseSettingsPage fragment = (BaseSettingsPage) actionState.target;
                // Move is enabled only with at least one selection, and its text then shows the
                // count; e.g. 3 selected gives the plural string for 3.
                boolean hasSelection = selectedCount > 0;
                ((CategoryAppListBinding) fragment.binding).moveCategory.setEnabled(hasSelection);
                TextView moveText = ((CategoryAppListBinding) fragment.binding).moveCategory;
                if (hasSelection) {
                    moveText.setText(fragment.getContext2().getResources().getQuantityString(
                            R.plurals.category_move_selected_count, selectedCount, selectedCount));
                } else {
                    moveText.setText(fragment.getStringRes(R.string.category_move_selected));
                }
                ((CategoryAppListBinding) fragment.binding).selectAll.setEnabled(itemCount > 0);
                TextView selectAllText = ((CategoryAppListBinding) fragment.binding).selectAll;
                CategoryAppListAdapter adapter = this;
                // Equal sizes count as every row selected, and the button then offers to clear;
                // setItems drops selected ids that are not in the list.
                boolean allSelected = !adapter.appItems.isEmpty() && adapter.selectedPackages.size() == adapter.appItems.size();
                if (allSelected) {
                    selectAllText.setText(fragment.getStringRes(R.string.category_clear_selection));
                } else {
                    selectAllText.setText(fragment.getStringRes(R.string.category_select_all));
                }
                break;
            }
            default: {
                CategoryImportAppsPanel panel = (CategoryImportAppsPanel) actionState.target;
                panel.updateSelectedCount(selectedCount);
                break;
            }
        }
    }

    /**
     * Walks rows in list order, so the result keeps display order; rows sharing a selected id are
     * all included.
     */
    public final ArrayList getSelectedItems() {
        ArrayList selected = new ArrayList<>();
        Iterator it = appItems.iterator();
        while (it.hasNext()) {
            AppEntry2 item = (AppEntry2) it.next();
            if (selectedPackages.contains(item.id)) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * With removeUnselected true every selection is cleared; otherwise only ids still present in
     * the new items stay selected.
     */
    public final void setItems(ArrayList items, boolean removeUnselected) {
        appItems.clear();
        appItems.addAll(items);
        sectionHeaders.clear();
        sectionIndex.clear();
        for (int i = 0; i < appItems.size(); i++) {
            AppEntry2 entry = (AppEntry2) appItems.get(i);
            // The section key comes from the custom label when it is non-empty, else from the app
            // label.
            String label = entry.appInfo.customLabel;
            if (TextUtils.isEmpty(label)) {
                label = entry.label;
            }
            // The key is the upper-cased first code point of the trimmed label if it is a letter,
            // else "#"; e.g. " apple" gives "A" and "9 Lives" gives "#". Working on code points
            // keeps letters outside the basic plane whole.
            String key = "#";
            if (!TextUtils.isEmpty(label)) {
                String clean = label.trim();
                if (!clean.isEmpty()) {
                    int codePoint = clean.codePointAt(0);
                    if (Character.isLetter(codePoint)) {
                        key = new String(Character.toChars(Character.toUpperCase(codePoint)));
                    }
                }
            }
            // Only the first row for a key is recorded, so getSectionPosition jumps to where that
            // letter first appears.
            if (!sectionIndex.containsKey(key)) {
                sectionIndex.put(key, i);
                sectionHeaders.add(key);
            }
        }
        if (removeUnselected) {
            selectedPackages.clear();
        } else {
            HashSet currentPackages = new HashSet<>();
            Iterator it = items.iterator();
            while (it.hasNext()) {
                AppEntry2 item = (AppEntry2) it.next();
                currentPackages.add(item.id);
            }
            selectedPackages.retainAll(currentPackages);
        }
        // Both refreshes run after the selection is pruned, so the counts they show match the new
        // list.
        notifyDataSetChanged();
        updateSelectionState();
    }

    /**
     * Removes a holder from its current id's set, drops the set once it is empty, and clears
     * boundKey; a holder with an empty key is left alone.
     */
    public final void unbindHolder(ImageLoadRequest holder) {
        if (TextUtils.isEmpty(holder.boundKey)) {
            return;
        }
        Set holders = (Set) packageViewHolders.get(holder.boundKey);
        if (holders != null) {
            holders.remove(holder);
            if (holders.isEmpty()) {
                packageViewHolders.remove(holder.boundKey);
            }
        }
        holder.boundKey = null;
    }

    @Override
    public final int getSectionColor() {
        return Color.BLACK;
    }

    @Override
    public final int getSectionPosition(String sectionText) {
        // -1 when no row starts that section.
        Integer position = (Integer) sectionIndex.get(sectionText);
        return position == null ? -1 : position.intValue();
    }

    @Override
    public final int getItemCount() {
        // An empty list shows no footer either, so it has zero rows; 5 apps with the footer give
        // 6.
        if (appItems.isEmpty()) return 0;
        return appItems.size() + (showFooter ? 1 : 0);
    }

    @Override
    public final long getItemId(int position) {
        // The footer takes Long.MAX_VALUE, which an int hash code can never equal.
        if (showFooter && !appItems.isEmpty() && position == appItems.size()) {
            return Long.MAX_VALUE;
        }
        // Rows whose ids share a hash code get the same item id.
        return ((AppEntry2) appItems.get(position)).id.hashCode();
    }

    @Override
    public final int getItemViewType(int position) {
        // Must match getItemId's footer test, or the footer position would bind as an app row.
        if (showFooter && !appItems.isEmpty() && position == appItems.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_APP_ITEM;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // Footer holders have nothing to bind.
        if (!(holder instanceof ImageLoadRequest)) {
            return;
        }

        holder.itemView.setBackground(holder.itemView.getContext().getDrawable(R.drawable.bg_settings_group_card));
        ImageLoadRequest appHolder = (ImageLoadRequest) holder;
        AppEntry2 entry = (AppEntry2) this.appItems.get(position);
        View itemView = appHolder.itemView;
        ItemViewBinding binding = appHolder.binding;
        CategoryAppListAdapter adapter = appHolder.adapter;
        String key = entry.id;
        String subtitle = entry.subtitle;
        // Unbinding must come before boundKey is set, or the holder would stay in the set of the
        // id it showed before.
        adapter.unbindHolder(appHolder);
        appHolder.boundKey = key;
        Set holders = (Set) adapter.packageViewHolders.get(key);
        if (holders == null) {
            holders = new HashSet();
            adapter.packageViewHolders.put(key, holders);
        }

        holders.add(appHolder);
        TextView labelView = (TextView) binding.label;
        CompoundButton checkBox = (CheckBox) binding.checkbox;
        TextView subtitleView = (TextView) binding.subtitle;
        labelView.setText(entry.label);
        subtitleView.setText(subtitle);
        // An empty subtitle collapses its view rather than leaving a blank gap.
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        labelView.setTextColor(itemView.getContext().getColor(R.color.panel_title_color));
        subtitleView.setTextColor(itemView.getContext().getColor(R.color.panel_subtitle_color));
        // The first state set takes the accent color and the other three take grey400.
        ColorStateList tint = new ColorStateList(new int[][]{{16842912, 16842910}, {-16842912, 16842910}, {16842912, -16842910}, {-16842912, -16842910}}, new int[]{ClampMath.getAccentColor(itemView.getContext()), itemView.getContext().getColor(R.color.grey400), itemView.getContext().getColor(R.color.grey400), itemView.getContext().getColor(R.color.grey400)});
        checkBox.setButtonTintList(tint);
        // The checkbox and the row's selected state both follow selectedPackages.
        boolean selected = adapter.selectedPackages.contains(key);
        checkBox.setChecked(selected);
        itemView.setSelected(selected);
        ((ConstraintLayout) binding.root).setOnClickListener(new CategoryActionClickListener(11, appHolder, entry));
        // A null cache entry clears the image, so a reused row shows no icon from its previous
        // app.
        AnimatedIconDrawable icon = (AnimatedIconDrawable) adapter.iconCache.get(key);
        ((ImageView) binding.icon).setImageDrawable(icon);
        if (icon != null) return;
        // A non-null result means a load for this id was already started, so binding the same app
        // again starts no second load.
        if (adapter.iconRequested.putIfAbsent(key, Boolean.TRUE) != null) return;
        // The load is a TaskDispatcher2 with two ClickAction2 parts built from the holder: one
        // with the entry and one with its appInfo.
        TaskDispatcher2 loader = new TaskDispatcher2(2);
        loader.primary = new ClickAction2(2, appHolder, entry);
        // The work, run off the main thread: the row app's icon (ClickAction2.getState).
        loader.secondary = new ClickAction2(2, appHolder, entry.appInfo);
        loader.start();
    }

    /**
     * Inflates the footer or item layout and looks up each required child; at the first one
     * missing it reports that id's resource name to ErrorReporter3 and returns null.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            int missingId;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.category_app_list_footer, parent, false);
            ImageView hintIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.category_list_hint_icon);
            if (hintIcon != null) {
                TextView hintText = (TextView) ViewBindings.findChildViewById(view, R.id.category_list_hint_text);
                if (hintText != null) {
                    LinearLayout layout = (LinearLayout) view;
                    FooterViewHolder footer = new FooterViewHolder(layout);
                    return footer;
                }

                missingId = R.id.category_list_hint_text;
            }
            else {
                missingId = R.id.category_list_hint_icon;
            }

            ErrorReporter3.report("Missing required view with ID: " + view.getResources().getResourceName(missingId));
            return null;
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.category_app_list_item, parent, false);
        // missingId always names the view being looked up, so the report names the first one not
        // found.
        int missingId = R.id.app_checkbox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.app_checkbox);
        if (checkBox != null) {
            missingId = R.id.app_icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.app_icon);
            if (icon != null) {
                missingId = R.id.app_label;
                TextView label = (TextView) ViewBindings.findChildViewById(view, R.id.app_label);
                if (label != null) {
                    missingId = R.id.app_subtitle;
                    TextView subtitle = (TextView) ViewBindings.findChildViewById(view, R.id.app_subtitle);
                    if (subtitle != null) {
                        Object unused = ItemViewBinding.DEFAULT;
                        ConstraintLayout root = (ConstraintLayout) view;
                        ItemViewBinding binding = new ItemViewBinding(root, checkBox, icon, label, subtitle, 7, false);
                        // The holder keeps this adapter, which bind uses to reach the selection,
                        // the icon maps and packageViewHolders.
                        ImageLoadRequest holder = new ImageLoadRequest(this, binding);
                        return holder;
                    }
                }
            }
        }

        ErrorReporter3.report("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        return null;
    }

    @Override
    public final void onViewRecycled(BaseViewHolder baseViewHolder) {
        if (!(baseViewHolder instanceof ImageLoadRequest)) return;
        // Drops recycled app rows from packageViewHolders, so the map holds only bound holders.
        unbindHolder((ImageLoadRequest) baseViewHolder);
    }

    @Override
    public final List getSectionHeaders() {
        // Returns the live list, so a later setItems changes it in place.
        return sectionHeaders;
    }
}
