/*
 * Adapts a list of wrapped entries into picker rows, where each wrapper's code picks both the row
 * layout and the bind branch: app entries, shortcut creators, installed widget providers and
 * built-in widgets. A compact flag switches to compact layouts and turns on fixed item sizing,
 * click listeners and a selected-row background driven by selectedPosition. App and shortcut icons
 * are cleared at bind time and then requested through a TaskDispatcher2, with the holder's counter
 * bumped and passed along with a string key. Recycling bumps the same counter and clears the key,
 * so the holder's current generation differs from the one given to a load started for an earlier
 * bind.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.lanravik.adapter.ui.window.details.impl.widget.PreviewWidgetView;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class WidgetPickerAdapter extends RecyclerBaseAdapter {
    // Payload for updates that only change the selection background.
    public static final Object SELECTION_PAYLOAD = new Object();
    /**
     * -1 means not yet computed; once set it is reused until the screen density changes.
     */
    public int cachedDividerInset = -1;
    public int captionHeight;
    /**
     * When true, rows use the compact layouts, itemWidth and captionHeight, tap handling and
     * selection backgrounds; when false, bindPreview moves the preview guidelines instead.
     */
    public boolean compact;
    public final ComponentContext host;
    /**
     * Each element is a ResultHolder4 whose code is the view type and whose data is the object
     * bound for that row.
     */
    public final ArrayList items;
    public int itemWidth;
    public int lastDensityDpi;
    public conversationAddItems2 locator;
    /**
     * Keyed by an app entry's filterText; the first SourceMatch in the value's list supplies the
     * row's match label.
     */
    public final HashMap matchesByPackage;
    /**
     * Starts at 0 by Java default, so in compact mode the first row shows as selected until this
     * changes.
     */
    public int selectedPosition;
    /**
     * Above 1 the app-row divider inset drops to 0.
     */
    public int spanCount;
    /** Told when an app entry row is picked up. */
    public DragListener itemListener;

    public WidgetPickerAdapter(ComponentContext componentContext) {
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        this.matchesByPackage = new HashMap();
        this.spanCount = 1;
        this.host = componentContext;
    }

    /**
     * Has an effect only in compact mode, and writes layout params only when a value differs,
     * which avoids requesting a fresh layout on every bind.
     */
    public final void applySizeToHolder(BaseViewHolder baseViewHolder) {
        if (this.compact) {
            View view = baseViewHolder.itemView;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Layout params can be null before the view has a parent, in which case the width is
            // left alone.
            if (layoutParams != null && layoutParams.width != this.itemWidth) {
                layoutParams.width = this.itemWidth;
                view.setLayoutParams(layoutParams);
            }
            View captionView = view.findViewById(R.id.gallery_caption);
            if (captionView != null) {
                // A caption height of zero or less hides the caption rather than sizing it.
                if (this.captionHeight <= 0) {
                    captionView.setVisibility(View.GONE);
                    return;
                }
                captionView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams2 = captionView.getLayoutParams();
                if (layoutParams2 != null && layoutParams2.height != this.captionHeight) {
                    layoutParams2.height = this.captionHeight;
                    captionView.setLayoutParams(layoutParams2);
                }
            }
        }
    }

    /**
     * Outside compact mode the background is left untouched.
     */
    public final void applySelectionBackground(View view, int i) {
        if (this.compact) {
            view.setBackgroundResource(i == this.selectedPosition ? R.drawable.widget_item_bg_selected : R.drawable.widget_item_bg);
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, as ArrayList.get does.
     */
    public final ResultHolder4 getItem(int i) {
        return (ResultHolder4) this.items.get(i);
    }

    /**
     * Replaces the whole list; a null argument leaves it empty, and every element is wrapped with
     * code 1, so all of them bind as app entries.
     */
    public final void setItems(ArrayList arrayList) {
        this.items.clear();
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                ResultHolder4 resultHolder = new ResultHolder4();
                resultHolder.code = 1;
                resultHolder.data = arrayList.get(i);
                this.items.add(resultHolder);
            }
        }
    }

    /**
     * Ignores the current position and any out-of-range one; for example, moving from 2 to 5
     * rebinds rows 2 and 5 with SELECTION_PAYLOAD, so only their backgrounds are redrawn.
     */
    public final void setSelectedPosition(int i) {
        if (i == this.selectedPosition || i < 0 || i >= this.items.size()) {
            return;
        }
        int i2 = this.selectedPosition;
        this.selectedPosition = i;
        notifyRangeChanged(i2, 1, SELECTION_PAYLOAD);
        notifyRangeChanged(i, 1, SELECTION_PAYLOAD);
    }

    /**
     * Compact holders get their size and a ClickDispatcher4 with code 17 once, at creation.
     */
    public final void initHolder(final BaseViewHolder baseViewHolder) {
        if (this.compact) {
            applySizeToHolder(baseViewHolder);
            baseViewHolder.itemView.setOnClickListener(new ClickDispatcher4(17, this, baseViewHolder));
        }
    }

    /**
     * f is the share of the row width given to the preview: the guidelines sit at 0.5 ± f/2, so f
     * = 0.5 places them at 0.25 and 0.75.
     */
    public final void bindPreview(PreviewItemHolder previewItemHolder, PreviewData previewData, String str, String str2, float f) {
        if (!this.compact) {
            View view = previewItemHolder.itemView;
            float halfWidth = f / 2.0f;
            Guideline guideline = (Guideline) view.findViewById(R.id.widget_preview_start);
            float startPercent = 0.5f - halfWidth;
            // Compares before setting so unchanged guidelines do not trigger another layout pass.
            if (((ConstraintLayout.LayoutParams) guideline.getLayoutParams()).guidePercent != startPercent) {
                guideline.setGuidelinePercent(startPercent);
            }
            Guideline guideline2 = (Guideline) view.findViewById(R.id.widget_preview_end);
            float endPercent = halfWidth + 0.5f;
            if (((ConstraintLayout.LayoutParams) guideline2.getLayoutParams()).guidePercent != endPercent) {
                guideline2.setGuidelinePercent(endPercent);
            }
        }
        PreviewWidgetView previewWidgetView = previewItemHolder.previewWidget;
        previewWidgetView.setVisibility(View.VISIBLE);
        previewWidgetView.setBackgroundResource(R.drawable.widget_item_bg);
        previewWidgetView.setImageDrawable(previewData.drawable);
        // Images of kind "preview_image" are fitted with 20 dp padding; any other drawable is
        // centred inside with 28 dp padding.
        boolean isPreviewImage = "preview_image".equals(previewData.kind);
        previewWidgetView.setScaleType(isPreviewImage ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_INSIDE);
        previewWidgetView.padding = AppUtils5.dipToPx(isPreviewImage ? 20.0f : 28.0f);
        previewWidgetView.applyPadding();
        // Scale goes back to 1 so that any scale applied earlier to a reused view does not carry
        // over.
        previewWidgetView.setScaleX(1.0f);
        previewWidgetView.setScaleY(1.0f);
        previewItemHolder.titleView.setText(str);
        previewItemHolder.subtitleView.setText(str2);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // The view type is simply the wrapper's code, the same value onCreateViewHolder switches
        // on.
        return ((ResultHolder4) this.items.get(i)).code;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        Object obj = ((ResultHolder4) this.items.get(i)).data;
        int itemViewType = getItemViewType(i);
        // Sizing runs on every bind, so changes to itemWidth or captionHeight reach rows that are
        // already created.
        applySizeToHolder(baseViewHolder);
        // Empty string used as the fallback for both the match label and the shortcut title.
        String label = "";
        if (itemViewType == 1) {
            AppItemViewHolder appItemViewHolder = (AppItemViewHolder) baseViewHolder;
            WidgetAppEntry widgetAppEntry = (WidgetAppEntry) obj;
            View view = appItemViewHolder.appItemLine;
            TextView textView = appItemViewHolder.label;
            ImageView imageView = appItemViewHolder.icon;
            if (view != null) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                int i2 = view.getResources().getDisplayMetrics().densityDpi;
                // Recomputed on first use or after a density change; with spanCount 2 the inset
                // becomes 0, otherwise it is the dimension resource in pixels.
                if (this.cachedDividerInset == -1 || this.lastDensityDpi != i2) {
                    this.cachedDividerInset = this.spanCount > 1 ? 0 : view.getResources().getDimensionPixelSize(R.dimen.widget_belong_item_divider_inset);
                    this.lastDensityDpi = i2;
                }
                if (marginLayoutParams.getMarginStart() != this.cachedDividerInset) {
                    marginLayoutParams.setMarginStart(this.cachedDividerInset);
                    view.setLayoutParams(marginLayoutParams);
                }
            }
            TextView textView2 = appItemViewHolder.matchLabel;
            if (textView2 != null) {
                ItemList itemList = (ItemList) this.matchesByPackage.get(widgetAppEntry.filterText);
                // An entry with no matches, or an empty match list, hides the label.
                if (itemList == null || itemList.items.isEmpty()) {
                    textView2.setVisibility(View.GONE);
                } else {
                    Context context = textView2.getContext();
                    List list = itemList.items;
                    SourceMatch firstMatch = list.isEmpty() ? null : (SourceMatch) list.get(0);
                    if (firstMatch != null) {
                        label = firstMatch.text;
                    }
                    // Counts the matches beyond the first; with three matches the text is the
                    // format string filled with the first match's text and 2, and with one match
                    // it is that text alone.
                    int size = list.size() - 1;
                    textView2.setText(size > 0 ? context.getString(R.string.widget_source_match_more, label, Integer.valueOf(size)) : label);
                    textView2.setVisibility(View.VISIBLE);
                }
            }
            // Entries without activityInfo draw their own icon right away, but the counter is
            // still bumped, so the generation now differs from one handed to any earlier load.
            if (widgetAppEntry.activityInfo == null) {
                appItemViewHolder.matchText = "extra-" + widgetAppEntry.sortLabel;
                appItemViewHolder.index++;
                imageView.setImageDrawable(widgetAppEntry.icon);
                textView.setText(widgetAppEntry.sortLabel);
                return;
            }
            // The key is "widgetList-" plus the wrapper's key; the icon is cleared first so an
            // icon from a previous binding does not show while the new one is being fetched.
            ActivityInfoWrapper launcherInfoWrapper = new ActivityInfoWrapper(widgetAppEntry.activityInfo);
            String key = "widgetList-".concat(launcherInfoWrapper.getKey());
            appItemViewHolder.matchText = key;
            int generation = ++appItemViewHolder.index;
            imageView.setImageDrawable(null);
            // The secondary task is given the wrapper and key, and the primary callback gets this
            // bind's generation, the holder and the key; start runs both.
            TaskDispatcher2 task = new TaskDispatcher2(2);
            task.secondary = new ThemedSessionTask(this, launcherInfoWrapper, key, 2);
            task.primary = new ImageDoneCallback(generation, 4, appItemViewHolder, key);
            task.start();
            textView.setText(widgetAppEntry.activityInfo.getLabel());
            return;
        }
        if (itemViewType == 2) {
            ResolveInfo resolveInfo = (ResolveInfo) obj;
            ShortcutViewHolder shortcutViewHolder = (ShortcutViewHolder) baseViewHolder;
            PackageManager packageManager = CoreApplication.instance.getPackageManager();
            // With no activityInfo the component name is null and the key is just
            // "shortcutCreator-".
            ComponentName componentName = resolveInfo.activityInfo == null ? null : new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
            String shortcutKey = "shortcutCreator-".concat(componentName == null ? "" : componentName.flattenToString());
            shortcutViewHolder.label = shortcutKey;
            int generation = ++shortcutViewHolder.position;
            shortcutViewHolder.iconView.setImageDrawable(null);
            TaskDispatcher2 task = new TaskDispatcher2(2);
            task.secondary = new WorkerTask(7, resolveInfo);
            task.primary = new ImageDoneCallback(generation, 5, shortcutViewHolder, shortcutKey);
            task.start();
            // The title falls back to the empty string, or to the package name if loadLabel throws
            // a RuntimeException and activityInfo is present.
            CharSequence title = label;
            try {
                title = resolveInfo.loadLabel(packageManager);
            } catch (RuntimeException e) {
                if (resolveInfo.activityInfo != null) {
                    title = resolveInfo.activityInfo.packageName;
                }
            }
            shortcutViewHolder.titleView.setText(title);
            // Shortcut rows always show a fixed size of 1 × 1.
            shortcutViewHolder.subtitleView.setText("1 × 1");
            // The selection background goes on the shortcut_preview_card view held in the divider
            // field.
            applySelectionBackground(shortcutViewHolder.divider, i);
            return;
        }
        if (itemViewType == 3) {
            AppWidgetProviderInfo appWidgetProviderInfo = (AppWidgetProviderInfo) obj;
            // Spans come from the provider's minimum height and width converted to pixels and
            // passed through computeSpan.
            int spanY = WidgetUtils.computeSpan(AppUtils5.dpToPx(appWidgetProviderInfo.minHeight));
            int spanX = WidgetUtils.computeSpan(AppUtils5.dpToPx(appWidgetProviderInfo.minWidth));
            PreviewItemHolder previewItemHolder = (PreviewItemHolder) baseViewHolder;
            PreviewData previewData = WidgetUtils.getWidgetPreview(appWidgetProviderInfo);
            String string = WidgetUtils.getWidgetLabel(appWidgetProviderInfo, CoreApplication.instance.getPackageManager()).toString();
            String sizeText = spanX + " × " + spanY;
            // The preview width fraction is the larger span over 4, clamped to 0..1; for example 2
            // × 3 gives 0.75 and 5 × 1 gives 1.25, clamped to 1.
            bindPreview(previewItemHolder, previewData, string, sizeText, ClampUtils.clamp(Math.max(spanX, spanY) / 4.0f, 0.0f, 1.0f));
            PreviewWidgetView previewWidgetView = previewItemHolder.previewWidget;
            // The provider info is handed to the preview view after binding, alongside the
            // selection background.
            previewWidgetView.setAppWidgetProviderInfo(appWidgetProviderInfo);
            applySelectionBackground(previewWidgetView, i);
            return;
        }
        if (itemViewType == 4) {
            BuiltInWidgetData builtInWidgetData = (BuiltInWidgetData) obj;
            PreviewItemHolder builtInHolder = (PreviewItemHolder) baseViewHolder;
            View itemView = builtInHolder.itemView;
            PreviewWidgetView builtInPreview = builtInHolder.previewWidget;
            Context itemContext = itemView.getContext();
            // Rendered at 96dp per unit, with at least one unit per side. For
            // example, 2 × 1 renders 192 × 96 dp converted to pixels.
            int widthPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Math.max(1, builtInWidgetData.spanX) * 96.0f, itemContext.getResources().getDisplayMetrics()));
            int heightPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Math.max(1, builtInWidgetData.spanY) * 96.0f, itemContext.getResources().getDisplayMetrics()));
            int widgetType = builtInWidgetData.widgetId;
            Bitmap bitmap;
            // Only three widget ids have a layout to render; any other id leaves the bitmap null,
            // so the previewRes drawable is used instead.
            if (widgetType == 50001) {
                bitmap = BackupUtils.renderLayoutToBitmap(itemContext, R.layout.agenda_widget_layout, widthPx, heightPx, new AppBridge(4));
            } else if (widgetType == 50002) {
                bitmap = BackupUtils.renderLayoutToBitmap(itemContext, R.layout.battery_widget_layout, widthPx, heightPx, new MenuCardProvider(itemContext, 0));
            } else if (widgetType == 50003) {
                bitmap = BackupUtils.renderLayoutToBitmap(itemContext, R.layout.search_widget_layout, widthPx, heightPx, null);
            } else {
                bitmap = null;
            }
            Drawable drawable;
            if (bitmap == null) {
                Resources resources = itemContext.getResources();
                int fallbackIconRes = builtInWidgetData.previewRes;
                drawable = androidx.core.content.res.ResourcesCompat.getDrawable(resources, fallbackIconRes, null);
            } else {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(itemContext.getResources(), bitmap);
                // The target density is set to the display's so the bitmap, already rendered at
                // pixel size, is drawn at that size rather than rescaled.
                bitmapDrawable.setTargetDensity(itemContext.getResources().getDisplayMetrics());
                drawable = bitmapDrawable;
            }
            // Kind "preview_image" makes bindPreview fit the image with 20 dp padding.
            PreviewData builtInPreviewData = new PreviewData(drawable, "preview_image", "built_in_preview", "");
            String str = builtInWidgetData.title;
            String string2 = builtInWidgetData.spanX + " × " + builtInWidgetData.spanY;
            int iMax = Math.max(builtInWidgetData.spanX, builtInWidgetData.spanY);
            // Same width rule as provider rows: the larger span over 4, clamped to 0..1.
            float limitHeight = ClampUtils.clamp(iMax / 4.0f, 0.0f, 1.0f);
            bindPreview(builtInHolder, builtInPreviewData, str, string2, limitHeight);
            // The widget's metadata is attached to the preview view after the preview is bound.
            builtInPreview.setBuiltInWidgetMeta(builtInWidgetData.toMeta());
            applySelectionBackground(builtInPreview, i);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position, List payloads) {
        // Any payload other than SELECTION_PAYLOAD forces a full bind, so mixed payload lists
        // never take the background-only path.
        for (Object payload : payloads) {
            if (payload != SELECTION_PAYLOAD) {
                onBindViewHolder(baseViewHolder, position);
                return;
            }
        }
        // An empty payload list means a plain rebind and also goes through the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(baseViewHolder, position);
            return;
        }
        // Only preview and shortcut holders carry a selection background; app-entry holders get
        // nothing here.
        View selectedBackground = baseViewHolder instanceof PreviewItemHolder ? ((PreviewItemHolder) baseViewHolder).previewWidget : baseViewHolder instanceof ShortcutViewHolder ? ((ShortcutViewHolder) baseViewHolder).divider : null;
        if (selectedBackground != null) {
            applySelectionBackground(selectedBackground, position);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 0 inflates the built-in item layout into an AppItemViewHolder without a click
        // listener.
        if (i == 0) {
            return new AppItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_built_in_item, viewGroup, false));
        }
        if (i == 1) {
            final AppItemViewHolder appItemViewHolder = new AppItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_belong_item, viewGroup, false));
            // App-entry rows get a ClickDispatcher4 with code 16 whether or not compact mode is
            // on.
            appItemViewHolder.itemView.setOnClickListener(new ClickDispatcher4(16, this, appItemViewHolder));
            return appItemViewHolder;
        }
        if (i == 2) {
            // The child views are looked up once here, and the layout is chosen from compact at
            // creation time, so later changes to compact affect only newly created holders.
            ShortcutViewHolder shortcutViewHolder = new ShortcutViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(this.compact ? R.layout.widget_short_cut_compact : R.layout.widget_short_cut, viewGroup, false));
            View view = shortcutViewHolder.itemView;
            shortcutViewHolder.iconView = (ImageView) view.findViewById(R.id.shortcut_icon);
            shortcutViewHolder.divider = view.findViewById(R.id.shortcut_preview_card);
            shortcutViewHolder.titleView = (TextView) view.findViewById(R.id.shortcut_label);
            shortcutViewHolder.subtitleView = (TextView) view.findViewById(R.id.shortcut_size_desc);
            initHolder(shortcutViewHolder);
            return shortcutViewHolder;
        }
        if (i == 3) {
            // Types 3 and 4 share the same layout and holder class; they differ only in how they
            // are bound.
            PreviewItemHolder previewItemHolder = new PreviewItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(this.compact ? R.layout.widget_item_compact : R.layout.widget_item, viewGroup, false));
            initHolder(previewItemHolder);
            return previewItemHolder;
        }
        // Unknown view types produce a null holder.
        if (i != 4) {
            return null;
        }
        PreviewItemHolder previewItemHolder1 = new PreviewItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(this.compact ? R.layout.widget_item_compact : R.layout.widget_item, viewGroup, false));
        initHolder(previewItemHolder1);
        return previewItemHolder1;
    }

    @Override
    public void onViewRecycled(BaseViewHolder baseViewHolder) {
        // Clearing the key and bumping the counter leave the holder's generation different from
        // any load started for its old binding, and clearing the icon keeps the old image off the
        // next binding.
        if (baseViewHolder instanceof AppItemViewHolder) {
            AppItemViewHolder appItemViewHolder = (AppItemViewHolder) baseViewHolder;
            appItemViewHolder.matchText = null;
            appItemViewHolder.index++;
            appItemViewHolder.icon.setImageDrawable(null);
            return;
        }
        if (baseViewHolder instanceof ShortcutViewHolder) {
            ShortcutViewHolder shortcutViewHolder = (ShortcutViewHolder) baseViewHolder;
            shortcutViewHolder.label = null;
            shortcutViewHolder.position++;
            shortcutViewHolder.iconView.setImageDrawable(null);
        }
    }
}
