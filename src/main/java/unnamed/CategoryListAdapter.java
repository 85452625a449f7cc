package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The category page's list: one row per category of the shown tab, with its icon, title, the
 * number of apps in it and a handle that starts a drag (CategoryReorderCallback saves the order).
 * The page fills items and calls refresh.
 */
public final class CategoryListAdapter extends RecyclerView.Adapter<ViewHolderBase> {
    public final ArrayList items = new ArrayList();
    public CategoryManagePage host;
    public CategoryManagePage service;
    /** A copy of the page's app count per category, as MultiTaskRunnable 27 last merged it. */
    public final HashMap selections = new HashMap();
    /** Set by the page while the custom tab is shown. */
    public boolean showHeader;

    /** Rebinds every row after the page changed items or showHeader. */
    @SuppressLint("NotifyDataSetChanged")
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, LauncherUtils.dpToPxInt(60.0f)));
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(LauncherUtils.dpToPxInt(16.0f), 0, LauncherUtils.dpToPxInt(12.0f), 0);
        ImageView icon = new ImageView(context);
        int iconSize = LauncherUtils.dpToPxInt(28.0f);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.setMarginEnd(LauncherUtils.dpToPxInt(14.0f));
        row.addView(icon, iconParams);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setTextSize(15.0f);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(title);
        TextView count = new TextView(context);
        count.setTextSize(12.0f);
        count.setSingleLine(true);
        texts.addView(count);
        row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        ImageView handle = new ImageView(context);
        handle.setImageResource(R.drawable.ic_drag_indicator);
        int handleSize = LauncherUtils.dpToPxInt(28.0f);
        row.addView(handle, new LinearLayout.LayoutParams(handleSize, handleSize));
        CategoryRowHolder holder = new CategoryRowHolder(row, icon, title, count, handle);
        holder.adapter = this;
        return holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        CategoryRowHolder row = (CategoryRowHolder) holder;
        AppCategory category = (AppCategory) items.get(position);
        Context context = row.itemView.getContext();
        CategoryItem iconItem = CategoryIcons.findByName(
                TextUtils.isEmpty(category.iconName) ? AppCategory.iconFor(category) : category.iconName);
        if (iconItem != null && iconItem.icon != 0) {
            row.icon.setImageResource(iconItem.icon);
        } else {
            row.icon.setImageDrawable(null);
        }
        row.title.setText(AppCategory.titleOf(context, category));
        // A tap on the row opens the category's apps (CategoryClickListener kind 0).
        row.itemView.setOnClickListener(new CategoryClickListener(row, category, 0));
        Integer count = host != null ? host.categoryCounts.get(category.categoryId) : null;
        int apps = count != null ? count : 0;
        row.count.setText(context.getResources().getQuantityString(R.plurals.category_item_app_count, apps, apps));
        if (host != null) {
            row.title.setTextColor(host.getThemeColor(R.color.panel_title_color));
            row.count.setTextColor(host.getThemeColor(R.color.panel_subtitle_color));
            row.handle.setColorFilter(host.getThemeColor(R.color.panel_subtitle_color));
        }
        // The handle starts the drag at once; the list itself takes no long-press drag.
        row.handle.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && host != null && host.touchAttacher != null) {
                host.touchAttacher.startDrag(row);
                return true;
            }
            return false;
        });
    }

    /** One category row's views. */
    public static final class CategoryRowHolder extends ViewHolderBase {
        public final ImageView icon;
        public final TextView title;
        public final TextView count;
        public final ImageView handle;
        /** The adapter that made the row (TouchDispatcher kind 1 reaches the manage page through it). */
        public CategoryListAdapter adapter;

        public CategoryRowHolder(android.view.View itemView, ImageView icon, TextView title, TextView count, ImageView handle) {
            super(itemView);
            this.icon = icon;
            this.title = title;
            this.count = count;
            this.handle = handle;
        }
    }
}
