/*
 * Feeds a RecyclerView widget picker from a list of ListItem entries, each carrying a view type
 * and its data. onCreateViewHolder inflates a layout for each type from 0 to 4, and
 * onBindViewHolder casts the data by that type. App groups (1) load their icon asynchronously,
 * shortcuts (2) read a ResolveInfo, and system widgets (3) and built-in widgets (4) both go
 * through bindPreview. Group holders carry a title key and an index counter that binding and
 * recycling both increment; the icon callback is handed the value that was current at bind time.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.adapter.ui.window.details.impl.widget.PreviewWidgetView;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.ArrayList;

public final class WidgetListAdapter extends RecyclerView.Adapter<ViewHolderBase> {
    /**
     * Position i in this list is adapter position i, and each entry's viewType drives both holder
     * creation and binding.
     */
    public final ArrayList items = new ArrayList();

    public MultiTypeHelper multiTypeHelper;

    public final WindowHost host;

    public WidgetListAdapter(WindowHost windowHost) {
        this.host = windowHost;
    }

    /**
     * Shared binding for widget preview rows (types 3 and 4). A kind of "preview_image" marks a
     * built-in preview; it gets FIT_CENTER and 20dp padding instead of CENTER_INSIDE and 28dp.
     */
    public static void bindPreview(WidgetPreviewViewHolder widgetPreviewViewHolder, PreviewData previewData, String str, String str2, float f) {
        PreviewWidgetView previewWidgetView = widgetPreviewViewHolder.previewView;
        // The preview sits in widget_item's ConstraintLayout; its width:height ratio is the
        // constraint's dimension ratio.
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams previewLayoutParams =
                (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) previewWidgetView.getLayoutParams();
        String ratio = String.valueOf(f);
        // The ratio is compared as a string, so the layout params are reassigned, and a relayout
        // requested, only when it changes. For example, 0.5 becomes "0.5".
        if (!ratio.equals(previewLayoutParams.dimensionRatio)) {
            previewLayoutParams.dimensionRatio = ratio;
            previewWidgetView.setLayoutParams(previewLayoutParams);
        }
        previewWidgetView.getClass();
        // Visibility, background, drawable, scale type and padding are all set on every bind, so a
        // recycled holder keeps nothing from its previous row.
        previewWidgetView.setVisibility(View.VISIBLE);
        previewWidgetView.setBackgroundResource(R.drawable.widget_item_bg);
        previewWidgetView.setImageDrawable(previewData.drawable);
        boolean equals = "preview_image".equals(previewData.kind);
        ImageView.ScaleType scaleType = equals ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_INSIDE;
        previewWidgetView.setScaleType(scaleType);
        int dpToPxInt = LauncherUtils.dpToPxInt(equals ? 20.0f : 28.0f);
        previewWidgetView.setPadding(dpToPxInt, dpToPxInt, dpToPxInt, dpToPxInt);
        widgetPreviewViewHolder.labelView.setText(str);
        widgetPreviewViewHolder.sizeDescView.setText(str2);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Each ListItem fixes its own view type, and onCreateViewHolder builds holders only for
        // the values 0 to 4.
        return ((ListItem) this.items.get(i)).viewType;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolderBase, int i) {
        ListItem listItem = (ListItem) this.items.get(i);
        Object obj = listItem.data;
        int itemViewType = getItemViewType(i);
        if (itemViewType == 1) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolderBase;
            TextView textView = groupViewHolder.labelView;
            ImageView imageView = groupViewHolder.iconView;
            AppListItem appListItem = (AppListItem) obj;
            LauncherActivityInfo launcherActivityInfo = appListItem.activityInfo;
            // An app entry without a LauncherActivityInfo shows its own label and icon directly,
            // keyed as "extra-" plus the label, and still increments the counter just like the
            // normal path.
            if (launcherActivityInfo == null) {
                groupViewHolder.title = "extra-" + appListItem.label;
                groupViewHolder.index++;
                imageView.setImageDrawable(appListItem.icon);
                textView.setText(appListItem.label);
                return;
            }
            // The title key is "widgetList-" plus the wrapper's key, and the same string goes to
            // both the fetch task and the completion callback.
            ActivityInfoWrapper activityInfoWrapper = new ActivityInfoWrapper(launcherActivityInfo);
            String concat = "widgetList-".concat(activityInfoWrapper.getKey());
            groupViewHolder.title = concat;
            // The incremented counter is captured as the generation: an index of 4 becomes 5, and
            // 5 goes to the callback. Clearing the icon first keeps a reused row from showing the
            // previous app's icon while the fetch runs.
            int generation = groupViewHolder.index + 1;
            groupViewHolder.index = generation;
            imageView.setImageDrawable(null);
            TaskDispatcher2 iconTask = new TaskDispatcher2(2);
            iconTask.secondary = new AsyncFetchTask(this, activityInfoWrapper, concat, 0);
            iconTask.primary = new ImageDoneCallback(generation, 7, groupViewHolder, concat);
            iconTask.execute();
            textView.setText(appListItem.activityInfo.getLabel());
            return;
        }
        if (itemViewType != 2) {
            if (itemViewType == 3) {
                AppWidgetProviderInfo appWidgetProviderInfo = (AppWidgetProviderInfo) obj;
                // Spans come from the provider's minimum size converted from pixels to dp:
                // minHeight gives the row span and minWidth the column span.
                int cellSpan = WidgetUtils.getCellSpan(LauncherUtils.pxToDp(appWidgetProviderInfo.minHeight));
                int cellSpan2 = WidgetUtils.getCellSpan(LauncherUtils.pxToDp(appWidgetProviderInfo.minWidth));
                WidgetPreviewViewHolder widgetPreviewViewHolder = (WidgetPreviewViewHolder) viewHolderBase;
                // The size text reads columns × rows. The ratio is the larger span divided by 4,
                // clamped to at most 1, so a 2 × 1 widget gets 0.5 and both 4 × 4 and 5 × 2 get
                // 1.0.
                bindPreview(widgetPreviewViewHolder, WidgetUtils.getWidgetPreview(appWidgetProviderInfo), WidgetUtils.getWidgetLabel(appWidgetProviderInfo, DnaLauncherApp.instance.getPackageManager()).toString(), cellSpan2 + " × " + cellSpan, MathUtils.clamp(Math.max(cellSpan2, cellSpan) / 4.0f, 0.0f, 1.0f));
                widgetPreviewViewHolder.previewView.setAppWidgetProviderInfo(appWidgetProviderInfo);
                return;
            }
            // Type 0 rows, created from widget_built_in_item, reach this return with nothing
            // bound, as do unknown types.
            if (itemViewType != 4) {
                return;
            }
            BuiltInWidgetData widgetItemInfo = (BuiltInWidgetData) obj;
            WidgetPreviewViewHolder widgetPreviewViewHolder2 = (WidgetPreviewViewHolder) viewHolderBase;
            View view = widgetPreviewViewHolder2.itemView;
            Context context = view.getContext();
            // The render size is 96dp per span, with spans below 1 treated as 1. A spanX of 2
            // gives 192dp, which is then converted to pixels with the display metrics.
            int width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Math.max(1, widgetItemInfo.spanX) * 96, context.getResources().getDisplayMetrics()));
            int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Math.max(1, widgetItemInfo.spanY) * 96, context.getResources().getDisplayMetrics()));
            int widgetType = widgetItemInfo.widgetId;
            // Widget ids 50001, 50002 and 50003 each render a layout into a bitmap of that size.
            // Any other id gets null here and falls back to the item's preview resource.
            Bitmap renderLayoutToBitmap = widgetType == 50001 ? BackupUtils.renderLayoutToBitmap(context, R.layout.agenda_widget_layout, width, height, new LauncherHelper()) : widgetType == 50002 ? BackupUtils.renderLayoutToBitmap(context, R.layout.battery_widget_layout, width, height, new MenuCardProvider(context, 0)) : widgetType == 50003 ? BackupUtils.renderLayoutToBitmap(context, R.layout.search_widget_layout, width, height, null) : null;
            Drawable drawable;
            if (renderLayoutToBitmap == null) {
                Resources resources = context.getResources();
                int previewResId = widgetItemInfo.previewRes;
                drawable = DrawableLoader.load(resources, previewResId, null);
            } else {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), renderLayoutToBitmap);
                // Matching the drawable's target density to the display makes its intrinsic size
                // follow this screen's density.
                bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
                drawable = bitmapDrawable;
            }
            // The "preview_image" kind makes bindPreview use the built-in preview scale and
            // padding.
            PreviewData previewData = new PreviewData(drawable, "preview_image", "built_in_preview", "");
            String str = widgetItemInfo.title;
            // The same ratio rule as for type 3 applies, but the spans are read directly. For
            // example, spanX 4 and spanY 2 give "4 × 2" and a ratio of 1.0.
            bindPreview(widgetPreviewViewHolder2, previewData, str, widgetItemInfo.spanX + " × " + widgetItemInfo.spanY, MathUtils.clamp(Math.max(widgetItemInfo.spanX, widgetItemInfo.spanY) / 4.0f, 0.0f, 1.0f));
            LauncherItemEntity itemInfo = widgetItemInfo.toMeta();
            // The preview view receives the entity built by toMeta, where type 3 passes the
            // provider info instead.
            widgetPreviewViewHolder2.previewView.setBuiltInWidgetMeta(itemInfo);
            return;
        }
        // Type 2 binds a shortcut activity's icon and label, both loaded through the package
        // manager during the bind call itself.
        ResolveInfo resolveInfo = (ResolveInfo) obj;
        ShortcutViewHolder shortcutViewHolder = (ShortcutViewHolder) viewHolderBase;
        PackageManager packageManager = DnaLauncherApp.instance.getPackageManager();
        shortcutViewHolder.iconView.setImageDrawable(resolveInfo.loadIcon(packageManager));
        shortcutViewHolder.titleView.setText(resolveInfo.loadLabel(packageManager));
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 0 gets a GroupViewHolder from the built-in header layout with no click listener,
        // and onBindViewHolder never fills it.
        if (i == 0) {
            return new GroupViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_built_in_item, viewGroup, false));
        }
        if (i == 1) {
            GroupViewHolder groupViewHolder = new GroupViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_belong_item, viewGroup, false));
            // Only app-group rows get a click listener, a kind-16 ClickDispatcher that holds this
            // adapter and the holder.
            groupViewHolder.itemView.setOnClickListener(new ClickDispatcher(16, this, groupViewHolder));
            return groupViewHolder;
        }
        if (i == 2) {
            ShortcutViewHolder shortcutViewHolder = new ShortcutViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_short_cut, viewGroup, false));
            // Shortcut holders look up their icon and label views once here, so each bind can use
            // them directly.
            shortcutViewHolder.iconView = (ImageView) shortcutViewHolder.itemView.findViewById(R.id.shortcut_icon);
            shortcutViewHolder.titleView = (TextView) shortcutViewHolder.itemView.findViewById(R.id.shortcut_label);
            return shortcutViewHolder;
        }
        // Types 3 and 4 share the widget_item layout and the same holder class, and any type
        // outside 0 to 4 yields null.
        if (i == 3) {
            return new WidgetPreviewViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_item, viewGroup, false));
        }
        if (i != 4) {
            return null;
        }
        return new WidgetPreviewViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_item, viewGroup, false));
    }

    @Override
    public final void onViewRecycled(ViewHolderBase viewHolderBase) {
        // Recycling clears the title and icon and increments the counter, so the generation
        // captured by an icon load still in flight no longer equals the holder's index.
        if (viewHolderBase instanceof GroupViewHolder) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolderBase;
            groupViewHolder.title = null;
            groupViewHolder.index++;
            groupViewHolder.iconView.setImageDrawable(null);
        }
    }
}
