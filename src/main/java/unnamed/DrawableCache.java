package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The hidden-apps list: one row per app with its icon, name, subtitle and a switch that reports
 * to the check listener. Icons load in the background once per app id; rows waiting for an icon
 * are kept in waiters and get it when it arrives (pending marks loads in flight).
 */
public final class DrawableCache extends RecyclerView.Adapter<AppItemViewHolder2> {
    public final int kind;
    public final ItemCheckListener listener;
    public final Object extra;
    public final ArrayList<AppEntry2> items = new ArrayList<>();
    public final ConcurrentHashMap pending = new ConcurrentHashMap();
    public final ConcurrentHashMap icons = new ConcurrentHashMap();
    public final ConcurrentHashMap waiters = new ConcurrentHashMap();
    /** Whether the alphabet slider sits at the row ends (LayoutUpdater sets it for kind 1). */
    public boolean padEnd;

    public DrawableCache(int kind, ItemCheckListener listener, Object extra) {
        this.kind = kind;
        this.listener = listener;
        this.extra = extra;
    }

    public void setItems(List<AppEntry2> entries) {
        items.clear();
        if (entries != null) {
            items.addAll(entries);
        }
        notifyDataSetChanged();
    }

    /** Rebinds every row. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AppItemViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        int pad = AppUtils5.dipToPx(12f);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        ImageView icon = new ImageView(context);
        icon.setId(R.id.app_icon);
        int size = AppUtils5.dipToPx(40f);
        row.addView(icon, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPaddingRelative(pad, 0, pad, 0);
        TextView label = new TextView(context);
        label.setId(R.id.app_label);
        label.setTextColor(context.getColor(R.color.panel_title_color));
        texts.addView(label);
        TextView subtitle = new TextView(context);
        subtitle.setId(R.id.app_subtitle);
        subtitle.setTextColor(context.getColor(R.color.panel_subtitle_color));
        texts.addView(subtitle);
        row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        MaterialSwitch hiddenSwitch = new MaterialSwitch(context);
        hiddenSwitch.setId(R.id.app_hidden_switch);
        row.addView(hiddenSwitch);
        return new AppItemViewHolder2(this, row);
    }

    @Override
    public void onBindViewHolder(AppItemViewHolder2 holder, int position) {
        AppEntry2 entry = items.get(position);
        holder.appName = entry.id;
        holder.labelView.setText(entry.label);
        holder.subtitleView.setText(entry.subtitle);
        holder.hiddenSwitch.setOnCheckedChangeListener(null);
        holder.hiddenSwitch.setChecked(entry.hidden);
        holder.hiddenSwitch.setOnCheckedChangeListener((button, checked) -> listener.onItemChecked(entry, checked));
        Drawable icon = (Drawable) icons.get(entry.id);
        holder.iconView.setImageDrawable(icon);
        if (icon == null) {
            requestIcon(holder, entry);
        }
    }

    /**
     * Starts one background load per app id; the holder is told when the icon is there.
     */
    public void requestIcon(AppItemViewHolder2 holder, AppEntry2 entry) {
        String id = entry.id;
        ((Set) waiters.computeIfAbsent(id, key -> ConcurrentHashMap.newKeySet())).add(holder);
        if (pending.putIfAbsent(id, Boolean.TRUE) != null) {
            return;
        }
        PackageManager pm = holder.itemView.getContext().getApplicationContext().getPackageManager();
        ThreadUtils.cachedPool.execute(() -> {
            Drawable drawable;
            try {
                drawable = pm.getApplicationIcon(entry.packageName);
            } catch (PackageManager.NameNotFoundException e) {
                drawable = null;
            }
            Drawable loaded = drawable;
            ThreadUtils.runOnMain(() -> deliver(id, loaded));
        });
    }

    public void deliver(String id, Drawable icon) {
        pending.remove(id);
        if (icon == null) {
            return;
        }
        icons.put(id, icon);
        Set holders = (Set) waiters.remove(id);
        if (holders == null) {
            return;
        }
        for (AppItemViewHolder2 holder : new HashSet<AppItemViewHolder2>(holders)) {
            if (id.equals(holder.appName)) {
                holder.iconView.setImageDrawable(icon);
            }
        }
    }
}
