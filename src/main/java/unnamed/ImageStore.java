package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.lanravik.launcher.R;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The locked-apps lists: one row per app (ImageRequestKey) with its icon, name and a switch that
 * shows whether it is locked. Kind 1 is the locked-apps page's list, kind 2 the picker that adds
 * apps (with the alphabet slider beside it). Flipping a switch hands the row and the new state to
 * the callback. Rows are replaced through the differ, which matches old and new rows by key.
 * Icons load once per package in the background; rows waiting for one are kept in waiters and
 * get it when it arrives (pending marks loads in flight).
 */
public final class ImageStore extends RecyclerBaseAdapter<AppViewHolder2> {
    public static final DiffUtil.ItemCallback<ImageRequestKey> DIFF = new DiffUtil.ItemCallback<ImageRequestKey>() {
        @Override
        public boolean areItemsTheSame(ImageRequestKey a, ImageRequestKey b) {
            return Objects.equals(a.key, b.key);
        }

        @Override
        public boolean areContentsTheSame(ImageRequestKey a, ImageRequestKey b) {
            return a.selected == b.selected && Objects.equals(a.label, b.label)
                    && Objects.equals(a.packageName, b.packageName);
        }
    };

    public final int kind;
    public final CallbackAdapter listener;
    public final AsyncListDiffer<ImageRequestKey> differ = new AsyncListDiffer<>(this, DIFF);
    public final ConcurrentHashMap pending = new ConcurrentHashMap();
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
    public final ConcurrentHashMap waiters = new ConcurrentHashMap();
    /** Whether the picker's alphabet slider sits at the right end of the rows (set by the page). */
    public boolean sliderOnRight;

    public ImageStore(int kind, CallbackAdapter listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public AppViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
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
        MaterialSwitch lockedSwitch = new MaterialSwitch(context);
        lockedSwitch.setId(R.id.app_locked_switch);
        row.addView(lockedSwitch);
        return new AppViewHolder2(this, row);
    }

    @Override
    public void onBindViewHolder(AppViewHolder2 holder, int position) {
        ImageRequestKey item = differ.getCurrentList().get(position);
        unbindHolder(holder);
        holder.packageName = item.packageName;
        holder.label.setText(item.label);
        // The row has no second line of its own.
        holder.subtitle.setVisibility(View.GONE);
        holder.lockedSwitch.setOnCheckedChangeListener(null);
        holder.lockedSwitch.setChecked(item.selected);
        holder.lockedSwitch.setOnCheckedChangeListener((button, checked) -> listener.updateSelection(item, checked));
        holder.itemView.setOnClickListener(view -> holder.lockedSwitch.toggle());
        Drawable icon = (Drawable) cache.get(item.packageName);
        // Set even when null, so a reused row never keeps another app's icon.
        holder.icon.setImageDrawable(icon);
        if (icon == null) {
            requestIcon(holder, item);
        }
    }

    @Override
    public void onViewRecycled(AppViewHolder2 holder) {
        unbindHolder(holder);
    }

    /** Drops the row from the waiters of the package it showed. */
    public void unbindHolder(AppViewHolder2 holder) {
        if (TextUtils.isEmpty(holder.packageName)) {
            return;
        }
        Set holders = (Set) waiters.get(holder.packageName);
        if (holders != null) {
            holders.remove(holder);
            if (holders.isEmpty()) {
                waiters.remove(holder.packageName);
            }
        }
    }

    /**
     * Starts one background load per package; ResultDispatcher kind 4 takes the icon on the main
     * thread, caches it and shows it in every row still bound to that package.
     */
    public void requestIcon(AppViewHolder2 holder, ImageRequestKey item) {
        String packageName = item.packageName;
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        ((Set) waiters.computeIfAbsent(packageName, key -> ConcurrentHashMap.newKeySet())).add(holder);
        if (pending.putIfAbsent(packageName, Boolean.TRUE) != null) {
            return;
        }
        PackageManager pm = holder.itemView.getContext().getApplicationContext().getPackageManager();
        ResultDispatcher step = new ResultDispatcher(4, holder, item);
        ThreadUtils.cachedPool.execute(() -> {
            Drawable drawable;
            try {
                drawable = pm.getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                drawable = null;
            }
            Drawable loaded = drawable;
            ThreadUtils.runOnMain(() -> step.setState(loaded));
        });
    }
}
