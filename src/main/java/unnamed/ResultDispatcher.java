/*
 * Receives one loaded value through setState and applies it to a UI or cache owner, with kind
 * fixing the branch. Kind 0 fills an app menu with shortcut rows. Kinds 1, 2 and 4 finish an
 * adapter's icon load: they clear the pending marker, cache the drawable and set it on every
 * holder still showing the same key. Kind 3 writes a color into an icon entity and saves it, and
 * other kinds record an icon in a PendingLoader. dispatch and toList adapt result items and row
 * lists to this path.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ResultDispatcher extends SwipeDragCallback
{
    /**
     * Chooses the setState branch; owner, target and the incoming value are cast to the types that
     * branch expects.
     */
    public final int kind;
    public final Object owner;
    public final Object target;
    
    @Override
    public final void setState(final Object o) {
        switch (this.kind) {
            case 0: {
                final List list = (List)o;
                final AppMenuView appMenuView = (AppMenuView)this.owner;
                final AppInfo preferenceSnapshot = (AppInfo)this.target;
                // A null or empty list changes nothing, not even the visibility of the shortcut
                // section.
                if (list != null) {
                    if (!list.isEmpty()) {
                        ((View)appMenuView.binding.senary).setVisibility(View.VISIBLE);
                        for (final ShortcutWithInfo shortcutWithInfo : (List<ShortcutWithInfo>)list) {
                            // Each shortcut inflates its own row. The bound views first through
                            // fourth serve as the icon, long-label text, row root and short-label
                            // text.
                            final TaggedHolder bind = TaggedHolder.bind(LayoutInflater.from(appMenuView.getContext()).inflate(R.layout.common_dialog_item, null, false));
                            final ConstraintLayout constraintLayout = (ConstraintLayout)bind.third;
                            final TextView textView = (TextView)bind.second;
                            final ImageView iconView = (ImageView)bind.first;
                            final ShortcutEntry2 info = shortcutWithInfo.info;
                            iconView.setImageDrawable(info.icon);
                            // Clearing the tint list and tint mode lets the shortcut icon show its
                            // own colors.
                            ImageViewTint.setTintList(iconView, null);
                            ImageViewTint.setTintMode(iconView, null);
                            ((TextView)bind.fourth).setText(info.shortLabel);
                            // An empty long label takes up no space in the row.
                            if (!TextUtils.isEmpty(info.longLabel)) {
                                textView.setVisibility(View.VISIBLE);
                                textView.setText(info.longLabel);
                            }
                            else {
                                textView.setVisibility(View.GONE);
                            }
                            // Clicking the row hands the menu, app info and shortcut to an
                            // ItemClickListener2 of kind 2.
                            constraintLayout.setOnClickListener(new ItemClickListener2(appMenuView, preferenceSnapshot, shortcutWithInfo, false, 2));
                            final int dimenPixels = AppUtils5.getDimenPixels(R.dimen.common_dialog_item_height);
                            final LinearLayout linearLayout = (LinearLayout)appMenuView.binding.quinary;
                            // Every row gets the fixed common_dialog_item_height.
                            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dimenPixels);
                            linearLayout.addView(constraintLayout, layoutParams);
                        }
                        final DialogView listener = appMenuView.listener;
                        if (listener != null) {
                            // The BottomSheetRunnable is posted only after all rows are added, so
                            // it runs on a later pass of the view's message queue and sees the
                            // full list.
                            listener.post(new BottomSheetRunnable(listener, 1));
                        }
                    }
                    break;
                }
                break;
            }
            case 1: {
                final ShapedIconDrawable shapedIconDrawable = (ShapedIconDrawable)o;
                final CategoryAppListAdapter adapter = ((ImageLoadRequest)this.owner).adapter;
                final ConcurrentHashMap iconRequested = adapter.iconRequested;
                final String packageName = ((AppEntry2)this.target).packageName;
                // The pending marker is removed whether or not the load produced a drawable.
                iconRequested.remove(packageName);
                if (shapedIconDrawable != null) {
                    // Only a non-null drawable is cached and shown.
                    adapter.iconCache.put(packageName, shapedIconDrawable);
                    final Set set = (Set)adapter.packageViewHolders.get(packageName);
                    if (set != null && !set.isEmpty()) {
                        // Holders are iterated over a copy, so changes to the shared set during
                        // the loop do not disturb it.
                        final Iterator<ImageLoadRequest> iterator2 = new HashSet<ImageLoadRequest>(set).iterator();
                        while (iterator2.hasNext()) {
                            final ImageLoadRequest imageLoadRequest2 = iterator2.next();
                            // A holder is updated only if it is still bound to this package; a
                            // recycled holder now showing another package keeps its icon.
                            if (TextUtils.equals(packageName, imageLoadRequest2.boundKey)) {
                                ((ImageView)imageLoadRequest2.binding.icon).setImageDrawable(shapedIconDrawable);
                            }
                        }
                        break;
                    }
                    break;
                }
                break;
            }
            case 2: {
                final ShapedIconDrawable shapedIconDrawable2 = (ShapedIconDrawable)o;
                final DrawableCache adapter2 = ((AppItemViewHolder2)this.owner).adapter;
                final ConcurrentHashMap pending = adapter2.pending;
                final String id = ((AppEntry2)this.target).id;
                // Same pattern as kind 1, keyed by the entry id and matched against each holder's
                // appName.
                pending.remove(id);
                if (shapedIconDrawable2 != null) {
                    adapter2.icons.put(id, shapedIconDrawable2);
                    final Set set2 = (Set)adapter2.waiters.get(id);
                    if (set2 != null && !set2.isEmpty()) {
                        final Iterator<AppItemViewHolder2> iterator3 = new HashSet<AppItemViewHolder2>(set2).iterator();
                        while (iterator3.hasNext()) {
                            final AppItemViewHolder2 appItemViewHolder2 = iterator3.next();
                            if (TextUtils.equals(id, appItemViewHolder2.appName)) {
                                appItemViewHolder2.iconView.setImageDrawable(shapedIconDrawable2);
                            }
                        }
                        break;
                    }
                    break;
                }
                break;
            }
            case 3: {
                final Integer color = (Integer)o;
                final AppIconEntity appIconEntity = (AppIconEntity)this.target;
                // The incoming Integer is stored in color before the entity is written back
                // through the store.
                appIconEntity.color = color;
                ((IconCache2)((MultiTypeHolder2)this.owner).third).store.update(appIconEntity, new DispatchingHandler(27, this));
                break;
            }
            case 4: {
                final Drawable shapedIconDrawable3 = (Drawable)o;
                final ImageStore adapter3 = ((AppViewHolder2)this.owner).adapter;
                final ConcurrentHashMap pending2 = adapter3.pending;
                final String packageName2 = ((ImageRequestKey)this.target).packageName;
                // Same pattern as kind 1, keyed by the request's package name and matched against
                // each holder's packageName.
                pending2.remove(packageName2);
                if (shapedIconDrawable3 == null) {
                    break;
                }
                adapter3.cache.put(packageName2, shapedIconDrawable3);
                final Set set3 = (Set)adapter3.waiters.get(packageName2);
                if (set3 == null || set3.isEmpty()) {
                    break;
                }
                final Iterator<AppViewHolder2> iterator5 = new HashSet<AppViewHolder2>(set3).iterator();
                while (iterator5.hasNext()) {
                    final AppViewHolder2 appViewHolder2 = iterator5.next();
                    if (TextUtils.equals(packageName2, appViewHolder2.packageName)) {
                        appViewHolder2.icon.setImageDrawable(shapedIconDrawable3);
                    }
                }
                break;
            }
            default: {
                final Drawable drawable = (ShapedIconDrawable)o;
                final PendingLoader pendingLoader = (PendingLoader)this.owner;
                final HashSet inFlight = pendingLoader.inFlight;
                final String s = (String)this.target;
                // The key leaves the in-flight set first, in every case.
                inFlight.remove(s);
                // After release, or once the key is no longer among the loader's items, the result
                // is dropped and the callback is not called.
                if (pendingLoader.released || !pendingLoader.items.containsKey(s)) {
                    break;
                }
                final ConcurrentHashMap<Object, Object> results = pendingLoader.iconCache;
                Object empty;
                if (drawable == null) {
                    // A failed load is stored as the EMPTY marker, so the key always gets a cache
                    // entry and onLoaded fires for failures too.
                    empty = PendingLoader.EMPTY;
                }
                else {
                    empty = drawable;
                }
                results.put(s, empty);
                pendingLoader.callback.onLoaded();
                break;
            }
        }
    }
    
    /**
     * Kind 3 form; it passes 0 to the base constructor, where the general form passes 3.
     */
    public ResultDispatcher(final MultiTypeHolder2 owner, final AppIconEntity target) {
        super(0);
        this.kind = 3;
        this.owner = owner;
        this.target = target;
    }
    
    public ResultDispatcher(final int kind, final Object owner, final Object target) {
        super(3);
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    /**
     * Delivers the data of a result item as setState does; a failed item is delivered only with force.
     */
    public final void dispatch(final ResultItem item, final boolean force) {
        // With force, a failed item's data still reaches setState. Kinds 1, 2 and 4 and the
        // default branch treat a null value as no drawable, and kind 0 ignores a null list.
        if (item.isSuccess() || force) {
            setState(item.data);
        }
    }

    /**
     * The rows of a service answer as the list a result bundle carries; no answer gives no rows.
     */
    public static ArrayList toList(final List rows) {
        // A null input gives an empty list. A non-null input is copied, so later changes to rows
        // do not show in the returned list.
        return rows == null ? new ArrayList() : new ArrayList(rows);
    }
}
