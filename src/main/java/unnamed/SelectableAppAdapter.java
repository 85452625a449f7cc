/*
 * Lists apps in a RecyclerView, one row per app with a checkbox, showing the entries of allItems
 * that pass the current text filter. applyFilter rebuilds visibleItems from allItems. Binding
 * checks a row when its appKey is in selectedKeys, the caller's set kept by reference. A change to
 * that set shows only after the affected row is rebound, for example through selectByKey.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class SelectableAppAdapter extends RecyclerView.Adapter<ViewHolderBase> {

    public final AppDrawerView host;
    public final ArrayList allItems;
    public final ArrayList visibleItems = new ArrayList();
    public final LinkedHashSet selectedKeys;
    public String filterText = "";
    public TaggedHolder listHolder;
    public ContainerHolder itemCallback;

    public SelectableAppAdapter(
            AppDrawerView host,
            ArrayList allItems,
            LinkedHashSet selectedKeys
    ) {
        super();
        this.host = host;
        // The caller's list is copied, so its later changes don't reach this adapter. applyFilter
        // then fills visibleItems before the adapter is used.
        this.allItems = new ArrayList(allItems);
        this.selectedKeys = selectedKeys;
        applyFilter();
    }

    @Override
    public final int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolder, int position) {
        CheckableViewHolder holder = (CheckableViewHolder) viewHolder;
        LauncherAppItem label = (LauncherAppItem) visibleItems.get(position);
        String name = IconLabelUtils.getLabel(label);
        holder.title.setText(name);
        boolean selected = selectedKeys.contains(label.appKey);
        holder.checkBox.setChecked(selected);
        // A new listener is created on each bind so it refers to the item now at this position.
        holder.itemView.setOnClickListener(new ClickActionListener(
                6, this, label));
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = host.getContext();

        LinearLayoutCompat row = new LinearLayoutCompat(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setOrientation(LinearLayoutCompat.HORIZONTAL);

        row.setPaddingRelative(
                LauncherUtils.dpToPxInt(18.0F),
                0,
                LauncherUtils.dpToPxInt(14.0F),
                0
        );
        row.setMinimumHeight(
                LauncherUtils.dpToPxInt(52.0F)
        );

        OverlayLayoutParams rowLp = new OverlayLayoutParams(OverlayLayoutParams.MATCH_PARENT, LauncherUtils.dpToPxInt(52.0F));
        row.setLayoutParams(rowLp);
        row.setBackground(
                AppDrawerPanel.createRowRipple()
        );

        TextView title = new TextView(context);
        title.setTextSize(15F);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextColor(
                ColorUtils.withAlpha(-1, 0.92F)
        );

        // Zero width with weight 1 lets the title take all the width left after the checkbox; a
        // long name ends with an ellipsis.
        LinearLayoutCompat.LayoutParams titleLp
                = new LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.MATCH_PARENT, 1.0F);
        row.addView(title, titleLp);

        CheckBox checkBox = new CheckBox(context);
        // The checkbox is not clickable, so taps on it go to the row, whose listener is set in
        // onBindViewHolder.
        checkBox.setClickable(false);
        row.addView(checkBox);

        return new CheckableViewHolder(row);
    }

    public final void selectByKey(String key) {
        int svgParser = -1;
        for (int index = 0; index < visibleItems.size(); index++) {
            LauncherAppItem ai = (LauncherAppItem) visibleItems.get(index);
            if (ai == null) continue;
            // Only the first visible row with this key is refreshed. A key filtered out of
            // visibleItems causes no update, and key must not be null.
            if (key.equals(ai.appKey)) {
                svgParser = index;
                break;
            }
        }
        if (svgParser >= 0) {
            notifyItemChanged(svgParser);
        }
    }

    public final void applyFilter() {
        visibleItems.clear();

        // A null filter counts as empty. The term is trimmed and lower-cased once, and an empty
        // term keeps every item with a non-empty appKey.
        String term = filterText == null ? "" : filterText.trim().toLowerCase(Locale.ROOT);
        LinkedHashMap filtered = new LinkedHashMap();
        for (LauncherAppItem label : (ArrayList<LauncherAppItem>) allItems) {
            if (label == null
                || label.appKey == null
                || label.appKey.isEmpty()) {
                continue;
            }
            if (!term.isEmpty()) {
                String displayName = IconLabelUtils.getLabel(label);
                // An item stays when the term occurs, ignoring case, in its label, package,
                // activity or appKey.
                if (!IconLabelUtils.containsIgnoreCase(displayName, term)
                    && !IconLabelUtils.containsIgnoreCase(label.pkg, term)
                    && !IconLabelUtils.containsIgnoreCase(label.activity, term)
                    && !IconLabelUtils.containsIgnoreCase(label.appKey, term)) {
                    continue;
                }
            }
            // Entries are keyed by appKey, so duplicates collapse into one row. That row keeps the
            // first item's position but the last item's value; for example A(k1), B(k2), C(k1)
            // yields [C, B].
            filtered.put(label.appKey, label);
        }
        ArrayList list = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) filtered.entrySet()) {
            list.add((LauncherAppItem) entry.getValue());
        }
        visibleItems.addAll(list);

        // The whole list is redrawn, and when listHolder is set the list scrolls back to the top.
        notifyDataSetChanged();
        TaggedHolder holder = listHolder;
        if (holder != null) {
            ((RecyclerView) holder.third).scrollToPosition(0);
            ((FrameLayout) holder.first).post(
                    new MultiTaskRunnable(14, holder));
        }
    }
}
