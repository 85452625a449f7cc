package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose changes also reach the adapter's own observers (RecyclerBaseAdapter).
 * Kind 2 is the desk's all-apps list: one row per app of the list view's sections (adapter
 * positions are indices into them), its icon and label; a click opens the app through the list's
 * listener (ClickDispatcher3 kind 7). It is also the parent that a ConcatController's child
 * adapters report their changes to (RecyclerDataObserver).
 */
public final class CompositeAdapter extends RecyclerBaseAdapter<CompositeAdapter.AppRowHolder> {
    public final Object listView;
    public final int kind;

    public CompositeAdapter(Object listView, int kind) {
        this.listView = listView;
        this.kind = kind;
    }

    /** Every row may have changed: the RecyclerView and the observers rebind all of them. */
    public final void notifyDataChanged() {
        notifyDataSetChanged();
        cache.notifyChanged();
    }

    @Override
    public final int getItemCount() {
        return listView instanceof AppListView ? ((AppListView) listView).sections.size() : 0;
    }

    @Override
    public final AppRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = LauncherUtils.dpToPxInt(8.0F);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        ImageView icon = new ImageView(context);
        int size = LauncherUtils.dpToPxInt(36.0F);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
        iconParams.setMarginEnd(LauncherUtils.dpToPxInt(12.0F));
        row.addView(icon, iconParams);
        TextView label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
        label.setTextColor(-1);
        label.setSingleLine(true);
        label.setEllipsize(TextUtils.TruncateAt.END);
        row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
        return new AppRowHolder(row, icon, label);
    }

    @Override
    public final void onBindViewHolder(AppRowHolder holder, int position) {
        AppListView list = (AppListView) listView;
        DeskApp item = (DeskApp) list.sections.get(position);
        holder.label.setText(item.label);
        holder.label.setTextColor(list.textColor);
        holder.icon.setImageDrawable(list.listener != null ? list.listener.getAppIcon(item.packageName) : null);
        holder.itemView.setContentDescription(item.label);
        holder.itemView.setOnClickListener(new ClickDispatcher3(7, this, item));
    }

    /** One app row's views. */
    public static final class AppRowHolder extends BaseViewHolder {
        public final ImageView icon;
        public final TextView label;

        public AppRowHolder(View itemView, ImageView icon, TextView label) {
            super(itemView);
            this.icon = icon;
            this.label = label;
        }
    }
}
