/*
 * Collects static helpers for the launcher's icon-editing and category screens, plus unrelated
 * parsing and layout routines. The UI part builds the category panel and the edit-icon dialog in
 * code, fills and fades in a native ad inside that dialog, and pushes a new label or icon into the
 * item, the workspace model, the icon views on screen and the icon repository. Shared state is
 * limited to the volatile nativeAdLoader and adInitializer fields, the IconPickerSession fields
 * that createEditIconDialog clears, and the request counter and id map of the icon repository. The
 * protobuf readers form one chain: each takes a byte array and an offset, leaves its value in a
 * ParseRegisters object and returns the offset where it stopped, and several of them log and
 * return 0 on malformed input. The remaining methods stand alone: gRPC load-balancing config
 * parsing, JSON error messages, constraint-widget grouping, SQL argument binding and log-level
 * mapping.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Process;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class IconLabelUtils {

    /**
     * Set from outside this class. loadNativeEditAd and createEditIconDialog only try to load a
     * native ad while it is non-null, and createEditIconDialog reads it once into a local before
     * passing it on.
     */
    public static volatile SingletonMapHolder nativeAdLoader;
    public static volatile com.lanravik.launcher.dna.style.onboard.AdInitializer adInitializer;

    /**
     * Prefers customLabel unless it is null or only whitespace, then label, and finally the empty
     * string, so callers never get null. A customLabel of " Mail " is returned as is, untrimmed,
     * while one of "   " is skipped.
     */
    public static String getLabel(LauncherAppItem labelInfo) {
        if (labelInfo.customLabel != null && !labelInfo.customLabel.trim().isEmpty()) {
            return labelInfo.customLabel;
        } else if (labelInfo.label != null) {
            return labelInfo.label;
        } else {
            return "";
        }
    }

    /**
     * Resolves attr through the context's theme, following references. It returns value.data
     * whatever type the attribute resolved to, or null when the theme does not define the
     * attribute.
     */
    public static Integer resolveThemeInt(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value.data;
        }
        return null;
    }

    /**
     * Tries the app's colorPrimary attribute first, then the platform's. It only uses the primary
     * colour resource when neither resolves, so a theme that defines either attribute always takes
     * precedence.
     */
    public static int getPrimaryColor(Context context) {
        Integer color = resolveThemeInt(context, R.attr.colorPrimary);
        if (color != null) {
            return color;
        }
        color = resolveThemeInt(context, android.R.attr.colorPrimary);
        if (color != null) {
            return color;
        }
        return context.getColor(R.color.primary);
    }

    /**
     * Builds and shows a panel made in code: a title, two tabs, a category list and an empty-state
     * text. categoryCode picks the current category from categories by categoryId. If none
     * matches, currentCategory stays null and filterSortedByCategory then excludes nothing.
     * IconPackTask2 receives the categories, the current one, the shared tab index, the adapter,
     * both content views and both tabs.
     */
    public static void showCategoryPanel(Context context, ViewGroup containerView, List<AppCategory> categories,
                                         int categoryCode, String title, PanelCallback callback) {
        final DialogView panel = new DialogView(context);
        AppCategory currentCategory = null;
        if (categories != null) {
            for (AppCategory category : categories) {
                if (category.categoryId == categoryCode) {
                    currentCategory = category;
                    break;
                }
            }
        }

        final LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setPadding(0, 0, 0, LauncherUtils.dpToPxInt(4));

        final TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(context.getColor(R.color.panel_title_color));
        titleView.setTextSize(18f);
        titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        rootLayout.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final LinearLayout tabBar = new LinearLayout(context);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        tabBar.setGravity(Gravity.CENTER);
        tabBar.setPadding(0, LauncherUtils.dpToPxInt(14), 0, LauncherUtils.dpToPxInt(8));
        rootLayout.addView(tabBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LauncherUtils.dpToPxInt(64)));

        final LinearLayout presetTab = createIconTabView(context, R.drawable.ic_grid_view,
                R.string.category_tab_preset);
        final LinearLayout customTab = createIconTabView(context, R.drawable.ic_gen_custom_tab,
                R.string.category_tab_custom);
        tabBar.addView(presetTab, new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f));
        final LinearLayout.LayoutParams customTabParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f);
        customTabParams.setMarginStart(LauncherUtils.dpToPxInt(12));
        tabBar.addView(customTab, customTabParams);

        final AppsAdapter adapter = new AppsAdapter(context,
                new MultiTypeHolder(panel, callback, false, 27));
        final RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setClipToPadding(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setPadding(0, LauncherUtils.dpToPxInt(2), 0, LauncherUtils.dpToPxInt(8));
        // Listed in the panel's touchExcludedViews, the same treatment createEditIconDialog gives
        // its horizontal recommendation scroll.
        panel.touchExcludedViews.add(recyclerView);

        // Caps the list at 420dp or 52% of the screen height, whichever is smaller. Example: a
        // 2400px screen at density 3 gives min(1260, 1248) = 1248px, and a 1280px screen at
        // density 2 gives min(840, 665) = 665px. The empty text below gets the same height.
        final int panelHeight = Math.min(LauncherUtils.dpToPxInt(420),
                (int) (context.getResources().getDisplayMetrics().heightPixels * 0.52f));
        rootLayout.addView(recyclerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                panelHeight));

        final TextView emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(context.getColor(R.color.panel_subtitle_color));
        emptyView.setTextSize(14f);
        emptyView.setVisibility(View.GONE);
        rootLayout.addView(emptyView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                panelHeight));

        // Open the custom tab when the current category is a custom one, or when only custom ones exist.
        final int[] selectedTab = new int[]{currentCategory != null
                && TextUtils.isEmpty(currentCategory.label)
                && !filterSortedByCategory(categories, currentCategory, 1).isEmpty()
                || filterSortedByCategory(categories, currentCategory, 0).isEmpty()
                && !filterSortedByCategory(categories, currentCategory, 1).isEmpty() ? 1 : 0};
        // selectedTab is a one-element array so the tab listeners and the updater share one
        // mutable index. Because && binds tighter than ||, its start value is 1 in two cases: the
        // current category has an empty label and other empty-label categories exist, or no other
        // labelled categories exist but empty-label ones do. Otherwise it is 0.
        final IconPackTask2 updater = new IconPackTask2(categories, currentCategory,
                selectedTab, adapter, recyclerView, emptyView, context, presetTab, customTab);
        // Each listener only writes selectedTab[0] and reruns the same updater; nothing else
        // changes between runs.
        presetTab.setOnClickListener(v -> {
            selectedTab[0] = 0;
            updater.run();
        });
        customTab.setOnClickListener(v -> {
            selectedTab[0] = 1;
            updater.run();
        });
        // The first run happens before showIn, so whatever the updater sets up is already in place
        // when the panel appears.
        updater.run();

        panel.setCustomView(rootLayout);
        panel.showIn(containerView, false);
    }

    /**
     * Same lookup as resolveThemeInt, with white as the fallback when the theme lacks attr.
     */
    public static int resolveColorOrDefault(Context context, int attr) {
        Integer color = resolveThemeInt(context, attr);
        if (color != null) {
            return color;
        }
        return context.getColor(android.R.color.white);
    }


    /**
     * Builds a clickable, focusable tab with a 22dp icon at child index 0 and a 14sp label at
     * index 1, 8dp apart. applyTabSelection casts getChildAt(0) to ImageView and getChildAt(1) to
     * TextView, so this child order must be kept.
     */
    public static LinearLayout createIconTabView(Context context, int iconResId, int textResId) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setClickable(true);
        layout.setFocusable(true);

        ImageView iconView = new ImageView(context);
        iconView.setImageResource(iconResId);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                LauncherUtils.dpToPxInt(22),
                LauncherUtils.dpToPxInt(22));
        layout.addView(iconView, iconParams);

        TextView textView = new TextView(context);
        textView.setText(textResId);
        textView.setTextSize(14f);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMarginStart(LauncherUtils.dpToPxInt(8));
        layout.addView(textView, textParams);
        return layout;
    }

    /**
     * Returns the categories other than item, matched by categoryId, whose label state fits
     * filterType, sorted with SwitchComparator. filterType 1 keeps categories with an empty label,
     * and any other value keeps labelled ones. Example: labels "", "Work", "", "Games" with item
     * being the first give two results for 0 and one for 1.
     */
    public static ArrayList filterSortedByCategory(List<AppCategory> categories, AppCategory item, int filterType) {
        final ArrayList<AppCategory> result = new ArrayList<>();
        boolean targetPreset = filterType == 1;
        for (AppCategory category : categories) {
            if (item != null && category.categoryId == item.categoryId) continue;
            boolean isPreset = category != null && TextUtils.isEmpty(category.label);
            if (isPreset != targetPreset) continue;
            result.add(category);
        }
        Collections.sort(result, new SwitchComparator());
        return result;
    }

    /**
     * Styles a tab made by createIconTabView. A selected tab gets the primary colour on icon and
     * text, a bold label, and a 16dp rounded background. That background is filled by
     * ColorUtils.blend of setting_page_item_bg and the primary colour at 0.24, with a 1dp stroke
     * of the primary colour given alpha 72. An unselected tab gets the subtitle colour, a fill of
     * 0, which is fully transparent, and no stroke.
     */
    public static void applyTabSelection(Context context, LinearLayout tab, boolean selected) {
        int primaryColor = getPrimaryColor(context);
        int color = context.getColor(R.color.panel_subtitle_color);
        if (selected) {
            color = primaryColor;
        }
        tab.setSelected(selected);
        int fillColor = selected
                ? ColorUtils.blend(context.getColor(R.color.setting_page_item_bg), 0.24F, getPrimaryColor(context))
                : 0;
        int strokeColor = selected ? ColorUtils.withAlpha(primaryColor, 72) : 0;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(LauncherUtils.dpToPxInt(16.0F));
        drawable.setColor(fillColor);
        if (selected) {
            drawable.setStroke(LauncherUtils.dpToPxInt((float) (selected ? 1 : 0)), strokeColor);
        }
        tab.setBackground(drawable);
        ImageView iconView = (ImageView) tab.getChildAt(0);
        TextView labelView = (TextView) tab.getChildAt(1);
        iconView.setColorFilter(color);
        labelView.setTextColor(color);
        // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL.
        labelView.setTypeface(Typeface.DEFAULT, selected ? 1 : 0);
    }

    // Schedules a relaunch of the launcher, then kills the current process.
    public static void restartApp(Context context) {
        Intent intent = new Intent(context, DnaLauncher.class);
        int flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // Request code 777 with FLAG_CANCEL_CURRENT replaces any pending intent an earlier call
        // left with the same code.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 777, intent, flags);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The relaunch is scheduled 350ms ahead on the wall clock. It has to be registered before
        // the process kills below, because nothing after killProcess can be relied on to run.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 350L, pendingIntent);
        ActivityManager manager = (ActivityManager) DnaLauncherApp.instance.getSystemService(Context.ACTIVITY_SERVICE);
        manager.killBackgroundProcesses(DnaLauncherApp.instance.getPackageName());
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * Returns the resolved TypedValue with references followed, or null when the theme lacks attr.
     * Callers check its type themselves.
     */
    public static TypedValue resolveThemeAttr(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    /**
     * Only a value of type TYPE_INT_BOOLEAN counts; an attribute set to an integer or a colour
     * still yields defaultValue.
     */
    public static boolean resolveThemeBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue typedValue = resolveThemeAttr(context, attr);
        if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
            return typedValue.data != 0;
        }
        return defaultValue;
    }

    /**
     * For a TextView, null or empty text clears it and applies visibilityWhenEmpty; otherwise the
     * text is shown. Any other view only has its visibility changed, and there only null counts as
     * missing, so an empty string still makes it VISIBLE. A null view is ignored.
     * populateNativeAdView passes GONE for the body so it gives up its space, and INVISIBLE for
     * the call-to-action and advertiser so theirs is kept.
     */
    public static void setTextOrHide(View view, String text, int visibilityWhenEmpty) {
        if (view == null) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (TextUtils.isEmpty(text)) {
                textView.setText(null);
                textView.setVisibility(visibilityWhenEmpty);
            } else {
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
            }
            return;
        }
        view.setVisibility(text != null ? View.VISIBLE : visibilityWhenEmpty);
    }

    /**
     * Pushes a new name and subtitle to every place the launcher holds a copy of item, then asks
     * the icon repository to reload the icon. The fields written depend on the class: displayLabel
     * and customIconPath for a LauncherItemEntity, customLabel and customSubtitle for a
     * LauncherAppItem. Other AppInfo types keep their own fields but still go through the sync and
     * reload steps.
     */
    public static void updateIconLabel(WindowHost launcher, AppInfo item, String name, String subtitle) {
        if (item instanceof LauncherItemEntity) {
            LauncherItemEntity itemInfo = (LauncherItemEntity) item;
            itemInfo.displayLabel = name;
            itemInfo.customIconPath = subtitle;
        } else if (item instanceof LauncherAppItem) {
            LauncherAppItem labelInfo = (LauncherAppItem) item;
            labelInfo.customLabel = name;
            labelInfo.customSubtitle = subtitle;
        }
        String componentKey = item.getComponentString();
        if (!TextUtils.isEmpty(componentKey)) {
            long itemId = item.getId();
            // A null model skips only this sync step; the view update below still runs.
            WorkspaceManager dataModel = LauncherUtils2.getWorkspaceModel(launcher, "EditIconLabelHelper.syncWorkspaceMetaModelProjection",
                    true);
            if (dataModel != null) {
                for (int itemType : itemTypeIds) {
                    // Each type list is copied before the loop, so changes to the model's list
                    // while the loop runs cannot disturb the iteration. Matching needs both the id
                    // and the component key, so other entries of the same component keep their
                    // labels.
                    final List<LauncherItemEntity> snapshot = new ArrayList<>(dataModel.deskIndex.itemsOfType(itemType));
                    for (LauncherItemEntity entry : snapshot) {
                        if (entry == null) {
                            continue;
                        }
                        String entryKey = entry.componentName;
                        if (entry.getId() == itemId && TextUtils.equals(entryKey, componentKey)) {
                            entry.displayLabel = name;
                            entry.customIconPath = subtitle;
                        }
                    }
                }
            }
            String appKey = item.getPackageName();
            if (!TextUtils.isEmpty(appKey)) {
                // Views are looked up by package name, which can return items for several
                // components of that package. The id and component check below narrows them to
                // this item.
                final List<Deletable> views =
                        ((LauncherHost) launcher).getWorkspace().getLauncherItemFactory().findItems(appKey);
                if (views != null && !views.isEmpty()) {
                    final List<Deletable> snapshot = new ArrayList<>(views);
                    for (Deletable current : snapshot) {
                        if (current == null) {
                            continue;
                        }
                        final LauncherItemEntity itemInfo = current.getMetaData();
                        if (itemInfo == null) {
                            continue;
                        }
                        final String metaKey = itemInfo.componentName;
                        if (itemInfo.getId() == itemId && TextUtils.equals(metaKey, componentKey)) {
                            itemInfo.displayLabel = name;
                            itemInfo.customIconPath = subtitle;
                            View view = current.getView();
                            if (view instanceof BadgeView) {
                                final BadgeView iconView = (BadgeView) view;
                                String displayName = itemInfo.getDisplayLabel();
                                // Index 1 of getCompoundDrawables is the top drawable, so the
                                // current icon is kept while the badge label changes. The icon
                                // itself is then refreshed through runAsync with an
                                // IconViewUpdater.
                                iconView.setBadgeIcon(iconView.getCompoundDrawables()[1], displayName);
                                runAsync(launcher, itemInfo, new IconViewUpdater(16, iconView, itemInfo));
                            }
                        }
                    }
                }
            }
        }
        // The reload uses the applied icon pack, the workspace's AppsResult and the themed-icon
        // setting. Items without a component key fall back to the key that
        // ItemFactory.getComponentKey(40001) returns.
        IconPackManager sp = ((ServiceRegistry2) AppContainer.instance).get(IconPackManager.class);
        IconLoader iconRepository = PoolHolder2.POOL;
        String packageName = sp.getAppliedIconPackPkg(false);
        AppsResult iconSize = ((LauncherHost) launcher).getWorkspace().getAppsResult();
        int shapeId = sp.getThemedIcon(false);
        String componentName = item.getComponentString();
        if (TextUtils.isEmpty(componentName)) {
            componentName = ItemFactory.getComponentKey(40001);
        }
        String[] resourceKeys = iconRepository.getKeys(componentName);
        // No resource keys for the component means there is nothing to reload, and no request id
        // is taken.
        if (resourceKeys.length == 0) {
            return;
        }
        // Each call takes a new id from requestCounter and stores it in requestIds under the
        // component, replacing the earlier one. The latest call's id is therefore the stored one,
        // and DrawableLoadTask receives that same id with the component name.
        final long requestId = ((AtomicLong) iconRepository.requestCounter).incrementAndGet();
        ((ConcurrentHashMap) iconRepository.requestIds).put(componentName, requestId);
        Runnable loadTask = new DrawableLoadTask(iconRepository, packageName, item, iconSize, shapeId,
                componentName, resourceKeys, requestId);
        // On the main thread the load goes to the cached executor so the UI thread does not do the
        // work; on any other thread the task runs inline.
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.executeCached(loadTask);
            return;
        }
        loadTask.run();
    }

    /**
     * Finds the category in holder.listeners whose categoryId equals the linked item's category.
     * It shows that category's title followed by a space and a down-pointing triangle. When none
     * matches, titleOf is called with null, and nothing happens when no item is linked.
     */
    public static void updateSourceLabel(AdEditorController holder) {
        if (holder.linkedItem == null) {
            return;
        }
        List<AppCategory> categories = (List<AppCategory>) holder.listeners;
        int sourceType = holder.linkedItem.category;
        AppCategory source = null;
        for (AppCategory item : categories) {
            if (item.categoryId == sourceType) {
                source = item;
                break;
            }
        }
        String sourceName = source != null ? AppCategory.titleOf(CoreApplication.instance, source)
                : AppCategory.titleOf(CoreApplication.instance, null);
        holder.textView.setText(sourceName + " \u25BE");
    }

    /**
     * Does nothing while no item is linked or holder.dirty is set. With no categories loaded yet,
     * it hands a PickerTask carrying the same holder, context and callback to the AppCategoryStore
     * executor, and returns without showing anything.
     */
    public static void showIconPackPicker(Context context, AdEditorController holder, DialogPresenter callback) {
        if (holder.linkedItem == null || holder.dirty) {
            return;
        }

        if (holder.listeners.isEmpty()) {
            PickerTask task = new PickerTask(7, holder, context, callback, false);
            ServiceLocator2.getService(AppCategoryStore.class, true)
                    .execute(new TaggedDelegate(25, task));
            return;
        }
        final DialogView dialog = new DialogView(context);
        final ArrayList<GestureItem> dialogItems = new ArrayList<>();
        final List<AppCategory> sourceItems = (List<AppCategory>) holder.listeners;
        for (AppCategory item : sourceItems) {
            // The current category gets the check mark and the others get whatever
            // UiUtils.resolveLanguageCode returns; a negative result leaves the item without an
            // icon.
            final int checkedIconRes = item.categoryId == holder.linkedItem.category
                    ? R.drawable.ic_checked
                    : UiUtils.resolveLanguageCode(item);
            final GestureItem dialogItem = new GestureItem();
            dialogItem.title = AppCategory.titleOf(CoreApplication.instance, item);
            if (checkedIconRes >= 0) {
                dialogItem.iconRes = checkedIconRes;
            }
            dialogItem.tintRes = R.color.dialog_item_tint_color;
            dialogItem.onClick = new ClickActionListener(holder, item, false, 29);
            dialogItems.add(dialogItem);
        }
        if (dialogItems.isEmpty()) {
            return;
        }
        dialog.addListItems(dialogItems);
        callback.show(dialog);
    }

    /**
     * For a LauncherItemEntity or a LauncherAppItem, packs the item's key and id into an
     * EditTarget and posts it to the launcher model's window manager inside a
     * WindowContainerChange. Kind 1 uses the entity's componentName and itemId and keeps the
     * entity. Kind 2 uses the package and the user value and keeps no entity. Any other item type
     * gets the dialog built at once and attached directly to the launcher.
     */
    public static void showEditIconDialog(WindowHost launcher, AppInfo item) {
        EditTarget target = new EditTarget();
        if (item instanceof LauncherItemEntity) {
            final LauncherItemEntity itemInfo = (LauncherItemEntity) item;
            target.kind = 1;
            target.entity = itemInfo;
            target.key = itemInfo.componentName;
            target.id = itemInfo.itemId;
        } else if (item instanceof LauncherAppItem) {
            final LauncherAppItem labelInfo = (LauncherAppItem) item;
            target.kind = 2;
            target.key = labelInfo.pkg;
            target.id = labelInfo.user;
        } else {
            target = null;
        }
        if (target == null) {
            final DialogView dialog = createEditIconDialog(launcher, item, new DialogPresenter((ComponentContext) launcher), null);
            ((LauncherHost) launcher).attachToLauncher(dialog);
            return;
        }
        ((LocalWindowManager) ((LauncherHost) launcher).getLauncherModel().windowManager)
                .addWindow(new WindowContainerChange(16, 4, 1,
                        new OverlayEvent(1, target)));
    }

    /**
     * Tries to show one native ad in nativeAdContainer and returns true only when it is shown.
     * Nothing is attempted while ctx.dirty is set, when ctx already holds an ad, or when
     * nativeAdLoader is null. The ad taken from DefaultHolder.DEFAULT belongs to this call until
     * ctx.nativeAd is set, and every path that does not show it calls destroy on it.
     */
    public static boolean loadNativeEditAd(Context context, AdEditorController ctx,
                                           FrameLayout nativeAdContainer, View iconLibButton,
                                           TextView promoView, List reservedSlotIds) {
        if (!ctx.dirty && ctx.nativeAd == null && nativeAdLoader != null) {
            final ParamProvider result = DefaultHolder.DEFAULT.takeNativeAd(
                    context, AdPlacement.NATIVE_EDIT_APP, AdCategory.EDIT_APP, reservedSlotIds);
            final NativeAd nativeAd = result == null ? null : result.ad;
            if (nativeAd != null) {
                try {
                    final View adView = LayoutInflater.from(context).inflate(
                            R.layout.native_ad_edit_app_card, nativeAdContainer, false);
                    if (adView instanceof NativeAdView) {
                        final NativeAdView nativeAdView = (NativeAdView) adView;
                        // The container is cleared and the ad attached only after
                        // populateNativeAdView succeeds, so a failed fill leaves the container's
                        // current children in place.
                        if (populateNativeAdView(nativeAd, nativeAdView)) {
                            ctx.nativeAd = nativeAd;
                            nativeAdContainer.removeAllViews();
                            nativeAdContainer.addView(nativeAdView, new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            animateAdIn(iconLibButton, nativeAdContainer, promoView);
                            return true;
                        }
                    }
                    nativeAd.destroy();
                    return false;
                } catch (Exception e) {
                    // An exception anywhere above undoes partial work. ctx forgets the ad if it
                    // was already stored, and the ad is destroyed. The container is emptied and
                    // hidden at alpha 0, the promo view is hidden at alpha 0 with its animation
                    // cancelled, and the icon library button is shown again at full alpha,
                    // reversing what animateAdIn does.
                    if (ctx.nativeAd == nativeAd) {
                        ctx.nativeAd = null;
                    }
                    nativeAd.destroy();
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.setAlpha(0f);
                    nativeAdContainer.setVisibility(View.INVISIBLE);
                    promoView.animate().cancel();
                    promoView.setAlpha(0f);
                    promoView.setVisibility(View.INVISIBLE);
                    iconLibButton.setAlpha(1f);
                    iconLibButton.setVisibility(View.VISIBLE);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Binds ad assets to the views of the inflated card. It returns false and registers nothing
     * unless the card has a TextView with id ad_headline and the ad has a non-empty headline. The
     * asset views are handed to the NativeAdView before their content is set, and registerNativeAd
     * comes last, after every asset is filled. A missing icon hides the icon view with GONE, a
     * missing rating hides the stars with INVISIBLE, and absent views are skipped.
     */
    public static boolean populateNativeAdView(NativeAd ad, NativeAdView adView) {
        View headline = adView.findViewById(R.id.ad_headline);
        if (headline instanceof TextView) {
            TextView headlineView = (TextView) headline;
            if (!TextUtils.isEmpty(ad.getHeadline())) {
                adView.setHeadlineView(headline);
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                headlineView.setText(ad.getHeadline());
                headlineView.setVisibility(View.VISIBLE);
                setTextOrHide(adView.getBodyView(), ad.getBody(), View.GONE);
                setTextOrHide(adView.getCallToActionView(), ad.getCallToAction(), View.INVISIBLE);
                setTextOrHide(adView.getAdvertiserView(), ad.getAdvertiser(), View.INVISIBLE);
                View iconView;
                if (ad.getIcon() != null && (iconView = adView.getIconView()) instanceof ImageView) {
                    ImageView imageView = (ImageView) iconView;
                    imageView.setImageDrawable(ad.getIcon().getDrawable());
                    imageView.setVisibility(View.VISIBLE);
                } else if (adView.getIconView() != null) {
                    adView.getIconView().setVisibility(View.GONE);
                }
                View starRatingView;
                if (ad.getStarRating() != null && (starRatingView = adView.getStarRatingView()) instanceof RatingBar) {
                    RatingBar ratingBar = (RatingBar) starRatingView;
                    ratingBar.setRating(ad.getStarRating().floatValue());
                    ratingBar.setVisibility(View.VISIBLE);
                } else if (adView.getStarRatingView() != null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                }
                adView.registerNativeAd(ad, null);
                return true;
            }
        }
        return false;
    }

    /**
     * Builds, without showing, the dialog for editing an item's label and icon; the caller decides
     * how to attach it. The AdEditorController ctx holds the edit state and is shared by every
     * listener created here. Three background jobs start: the icon preview load through runAsync,
     * the category info through loadIconPackInfo, and the recommended-icon search through
     * IconPackTask2. launcher must be a BaseActivity, since it is cast to one.
     */
    public static DialogView createEditIconDialog(WindowHost launcher, AppInfo item,
                                                  DialogPresenter iconSelectionCallback, Runnable callback) {
        BaseActivity context = (BaseActivity) launcher;
        DialogView dialog = new DialogView(context);
        dialog.setImeAvoidEnabled(true);

        // The static IconPickerSession picks are cleared so this dialog starts with no pending
        // source, icon or image.
        IconPickerSession.pendingSource = null;
        IconPickerSession.pendingIcon = null;
        IconPickerSession.pendingImage = null;

        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_icon_label, null, false);
        final ImageView iconPreview = customView.findViewById(R.id.icon_preview);
        final EditText nameEdit = customView.findViewById(R.id.name_edit);
        TextView resetButton = customView.findViewById(R.id.reset_menu_button);
        TextView iconLibButton = customView.findViewById(R.id.icon_pack_button);
        TextView galleryButton = customView.findViewById(R.id.gallery_button);
        final TextView sourceTextView = customView.findViewById(R.id.category_button);
        final LinearLayout recommendSectionView = customView.findViewById(R.id.recommend_section);
        final LinearLayout recommendStatusRow = customView.findViewById(R.id.recommend_status_row);
        final ProgressBar recommendLoadingView = customView.findViewById(R.id.recommend_loading);
        final TextView recommendStatusText = customView.findViewById(R.id.recommend_status_text);
        final HorizontalScrollView recommendScroll = customView.findViewById(R.id.recommend_scroll);
        final LinearLayout recommendContainer = customView.findViewById(R.id.recommend_container);
        final FrameLayout nativeAdContainer = customView.findViewById(R.id.edit_app_ad_container);
        dialog.touchExcludedViews.add(recommendScroll);
        // While a finger is down or moving, the parent is told not to intercept, so horizontal
        // drags reach the recommendation scroll instead of the dialog; UP and CANCEL release that.
        // Returning false lets the scroll view still handle the event itself.
        recommendScroll.setOnTouchListener((v, event) -> {
            final int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
        final AdEditorController ctx = new AdEditorController(launcher, item, iconPreview,
                nameEdit, sourceTextView);
        // The cursor goes to the end of the current text, and select-all on focus means typing
        // replaces the whole name.
        nameEdit.setText(ctx.editedText);
        nameEdit.setSelection(ctx.editedText.length());
        nameEdit.setSelectAllOnFocus(true);
        nameEdit.setSingleLine(true);
        nameEdit.addTextChangedListener(new TextChangeWatcher(5, ctx));
        nameEdit.setOnEditorActionListener(new EditorActionListener(ctx, nameEdit));
        nameEdit.setOnFocusChangeListener(new FocusListener(2, ctx));
        runAsync(launcher, item, new StateHolder(ctx.state, 9, ctx, iconPreview, false));
        // The category button starts hidden; CallbackAdapter, given ctx, is what loadIconPackInfo
        // below calls back.
        ctx.textView.setVisibility(View.GONE);
        ctx.textView.setOnClickListener(new ActionClickListener3(ctx, context, iconSelectionCallback, 5));
        loadIconPackInfo(item, new CallbackAdapter(0, ctx));
        resetButton.setOnClickListener(new ActionClickListener3(context, resetButton, ctx, 6));
        // An enabled edit_app_dialog feature flag hides the ad area; the recommendation section is
        // set up either way.
        final boolean hideAd = FeatureFlagHelper.isFeatureEnabled(context, "edit_app_dialog");
        // The recommendation section starts in its loading state: status row and spinner visible,
        // loading text set, scroll hidden and emptied. IconPackTask2 then runs on the cached
        // executor with all of these views, the item and ctx.
        recommendSectionView.setVisibility(View.VISIBLE);
        recommendStatusRow.setVisibility(View.VISIBLE);
        recommendLoadingView.setVisibility(View.VISIBLE);
        recommendStatusText.setText(R.string.loading_recommended_icons);
        recommendScroll.setVisibility(View.GONE);
        recommendContainer.removeAllViews();
        ThreadUtils.executeCached(new IconPackTask2(recommendSectionView, recommendStatusRow,
                recommendLoadingView, recommendStatusText, recommendScroll, recommendContainer,
                item, context, ctx));
        if (hideAd) {
            nativeAdContainer.setVisibility(View.GONE);
            nativeAdContainer.removeAllViews();
        } else {
            nativeAdContainer.removeAllViews();
            nativeAdContainer.setVisibility(View.VISIBLE);
            // The container's height is reserved up front from the measured ad card. The card is
            // measured at the screen width minus twice the panel top radius, never below 0. The
            // 28dp icon row and 6dp spacing are then added, and the sum is raised by 10%. Example
            // at density 3 with a 300px card: round((300 + 84 + 18) * 1.1) = round(442.2) = 442px.
            final int panelContentInset = LauncherUtils.getDimensionPixelSize2(R.dimen.lib_panel_top_radius) * 2;
            int targetAvailableWidth = Math.max(0,
                    Resources.getSystem().getDisplayMetrics().widthPixels - panelContentInset);
            final int recommendRowHeight = LauncherUtils.dpToPxInt(28);
            final int sectionSpacing = LauncherUtils.dpToPxInt(6);
            final int recommendIconSize = recommendRowHeight;
            final int measuredAdCardHeight = ViewUtils.measureLayoutHeight(
                    context, R.layout.native_ad_edit_app_card, targetAvailableWidth);
            final int targetAdCardHeight = measuredAdCardHeight;
            final int reservedNativeAdHeight = Math.round(
                    (targetAdCardHeight + recommendIconSize + sectionSpacing) * 1.1F);
            final ViewGroup.LayoutParams currentAdLayoutParams = nativeAdContainer.getLayoutParams();
            if (currentAdLayoutParams != null) {
                currentAdLayoutParams.height = reservedNativeAdHeight;
                nativeAdContainer.setLayoutParams(currentAdLayoutParams);
            } else {
                nativeAdContainer.setMinimumHeight(reservedNativeAdHeight);
            }
            nativeAdContainer.setMinimumHeight(reservedNativeAdHeight);
            // nativeSurface stacks a fixed 28dp header row with the more-icon-packs button at its
            // end. Below it, after a 6dp gap, a host takes the rest of the height through weight
            // 1.
            final LinearLayout nativeSurface = new LinearLayout(context);
            nativeSurface.setOrientation(LinearLayout.VERTICAL);
            nativeSurface.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            final int headerRowHeight = LauncherUtils.dpToPxInt(28);
            final int promoTopGapPx = LauncherUtils.dpToPxInt(6);
            final FrameLayout promoHeaderRow = new FrameLayout(context);
            promoHeaderRow.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    headerRowHeight));
            final TextView moreIconPacksView = new TextView(context);
            moreIconPacksView.setBackgroundResource(R.drawable.bg_edit_source_button);
            moreIconPacksView.setGravity(Gravity.CENTER);
            moreIconPacksView.setMinWidth(LauncherUtils.dpToPxInt(92));
            final int headerActionPadding = LauncherUtils.dpToPxInt(12);
            moreIconPacksView.setPadding(headerActionPadding, 0, headerActionPadding, 0);
            moreIconPacksView.setText(R.string.more_icon_packs);
            moreIconPacksView.setTextColor(
                    ContextCompat.getColor(context, R.color.panel_title_color));
            moreIconPacksView.setTextSize(11f);
            // The more-icon-packs button starts invisible at alpha 0 and is handed to
            // ContainerHolder together with the promo card and the placeholder.
            moreIconPacksView.setVisibility(View.INVISIBLE);
            moreIconPacksView.setAlpha(0f);
            moreIconPacksView.setOnClickListener(new StoreLinkListener(context, 1));
            final FrameLayout.LayoutParams moreParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.END | Gravity.CENTER_VERTICAL);
            promoHeaderRow.addView(moreIconPacksView, moreParams);
            nativeSurface.addView(promoHeaderRow);
            final FrameLayout promoHost = new FrameLayout(context);
            final LinearLayout.LayoutParams promoLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    1f);
            promoLayoutParams.topMargin = promoTopGapPx;
            promoHost.setLayoutParams(promoLayoutParams);
            nativeSurface.addView(promoHost);
            final View promoCard = LayoutInflater.from(context).inflate(
                    R.layout.edit_app_icon_pack_promo_card,
                    promoHost,
                    false);
            promoCard.setAlpha(1f);
            promoCard.setVisibility(View.VISIBLE);
            final TextView promoButton = promoCard.findViewById(R.id.icon_pack_promo_button);
            promoButton.setOnClickListener(new StoreLinkListener(context, 0));
            promoHost.addView(promoCard, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // promoHost layers an empty, invisible placeholder over the visible promo card, and
            // both go to ContainerHolder.
            final View adCardPlaceholder = new FrameLayout(context);
            adCardPlaceholder.setAlpha(0f);
            adCardPlaceholder.setVisibility(View.INVISIBLE);
            promoHost.addView(adCardPlaceholder, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            nativeAdContainer.addView(nativeSurface);
            // nativeAdLoader is volatile, so it is read once into adLoader, and that copy is the
            // one ContainerHolder receives.
            final SingletonMapHolder adLoader = nativeAdLoader;
            if (adLoader != null) {
                boolean canLoadAd;
                // Ads are requested only when the placement is enabled, the edit_app_native_ad
                // flag is off, GmsAvailabilityChecker reports the services initialized and the
                // consent instance allows ads. The last two checks use the application context.
                // Any exception during these checks counts as a refusal.
                try {
                    canLoadAd = nativeAdLoader != null
                            && AdPlacement.NATIVE_EDIT_APP.isEnabled()
                            && !FeatureFlagHelper.isFeatureEnabled(context, "edit_app_native_ad");
                    if (canLoadAd) {
                        final Context safeContext = context.getApplicationContext();
                        canLoadAd = GmsAvailabilityChecker.ensureInitialized(safeContext)
                                && AppController.getConsentInstance(safeContext).canShowAds();
                    }
                } catch (final Exception e) {
                    canLoadAd = false;
                }
                if (canLoadAd) {
                    loadIconPackInfo(ctx.item,
                            new ContainerHolder(ctx, context, adCardPlaceholder,
                                    promoCard, moreIconPacksView, adLoader, 8, false));
                }
            }
        }
        // All click handlers and the dialog's hide and outside-cancel callbacks share ctx;
        // callback, which may be null, goes only to the hide callback.
        iconLibButton.setOnClickListener(new ClickHandler4(context, launcher,
                item, ctx, iconSelectionCallback));
        galleryButton.setOnClickListener(new ActionClickListener3(ctx, launcher,
                iconSelectionCallback, 7));
        dialog.setHideCompleteCallback(new HoloGridController(ctx, callback, false, 16));
        dialog.setCancelFromOutSide(new TaggedDelegate(24, ctx));
        dialog.setCustomView(customView);
        return dialog;
    }

    /**
     * For an LauncherAppItem, or an item with no component key, the callback runs synchronously on the
     * calling thread. Other items go through DaoBase.post.
     */
    public static void loadIconPackInfo(AppInfo item, ShortcutInfoListener callback) {
        // The callback is given a ShortcutResultRelay wrapper, and ShortcutQueryTask receives the
        // component key together with item.getId() as the user id.
        if (item instanceof LauncherAppItem) {
            callback.onShortcutInfo((LauncherAppItem) item);
            return;
        }
        String cacheKey = item.getComponentString();
        if (TextUtils.isEmpty(cacheKey)) {
            callback.onShortcutInfo(null);
            return;
        }
        AppLabelRepository repository =
                (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        long userId = item.getId();
        ShortcutResultRelay parentCallback = new ShortcutResultRelay(
                2, callback);
        DaoBase.post(new ShortcutQueryTask(repository, parentCallback, cacheKey,
                userId, 4));
    }

    /**
     * Starts a HoloGridController task whose holder is an IconLoadJob for item and launcher and
     * whose data is a TaggedResultAction wrapping callback.
     */
    public static void runAsync(WindowHost launcher, AppInfo item, IconResultListener callback) {
        ExecutorHolder handler = ThreadUtils.mainHandler;
        HoloGridController task = new HoloGridController(25, false);
        task.holder = new IconLoadJob(item, launcher, false, 3);
        task.data = new TaggedResultAction(3, callback);
        task.start();
    }

    /**
     * Uses the theme's minTouchTargetSize only when it is a dimension, converted with the current
     * display metrics; otherwise it falls back to the library's default dimension resource. Both
     * results are truncated to whole pixels.
     */
    public static int getMinTouchTargetSize(Context context) {
        final TypedValue value = resolveThemeAttr(context, R.attr.minTouchTargetSize);
        if (value != null && value.type == TypedValue.TYPE_DIMENSION) {
            return (int) value.getDimension(context.getResources().getDisplayMetrics());
        }
        return (int) context.getResources().getDimension(
                R.dimen.mtrl_min_touch_target_size);
    }

    /**
     * Formats icon_pack_resources_loaded_count with loadedCount and the size of allItems, and
     * makes the status text visible on every call.
     */
    public static void updateLoadedCount(Context context, EmojiFontRequest holder) {
        TextView countView = (TextView) holder.statusText;
        countView.setVisibility(View.VISIBLE);
        countView.setText(context.getString(R.string.icon_pack_resources_loaded_count,
                holder.loadedCount, ((ArrayList<?>) holder.allItems).size()));
    }

    /**
     * Pages allItems into the adapter 48 at a time, with holder.loadedCount as the number already
     * handed over. Unless forceAppend is set, a grid list only gets the next page once its last
     * visible position is within 12 of the adapter's end. Other layout managers skip that check,
     * and an empty allItems does nothing.
     */
    public static void appendNextBatch(Context context, EmojiFontRequest holder, boolean forceAppend) {
        ArrayList actions = holder.allItems;
        ItemListAdapter adapter = (ItemListAdapter) holder.adapter;
        if (actions.isEmpty()) {
            return;
        }
        if (!forceAppend) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) holder.recyclerView).getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager) layoutManager;
                // Example: with 96 adapter items, a last visible position of 80 is below 84, so no
                // page is added yet, while 84 or more lets it through.
                if (grid.findLastVisibleItemPosition() < adapter.items.size() - 12) {
                    return;
                }
            }
        }
        // Example with 130 items: loadedCount 48 gives nextIndex min(96, 130) = 96 and appends
        // items 48 to 95. The next call gives 130 and appends the last 34. After that nextIndex
        // equals loadedCount, so only the count is refreshed.
        int nextIndex = Math.min(holder.loadedCount + 48, actions.size());
        if (nextIndex <= holder.loadedCount) {
            updateLoadedCount(context, holder);
            return;
        }
        ArrayList batch = new ArrayList(actions.subList(holder.loadedCount, nextIndex));
        holder.loadedCount = nextIndex;
        // The first page replaces the adapter's items through setItems. Later pages are appended
        // to the adapter's own list with a range-insert notification, so rows already bound are
        // not rebound.
        if (adapter.items.size() == 0) {
            adapter.setItems(batch);
        } else {
            ArrayList items = adapter.items;
            if (!batch.isEmpty()) {
                int start = items.size();
                items.addAll(batch);
                adapter.notifyItemRangeInserted(start, batch.size());
            }
        }
        updateLoadedCount(context, holder);
    }

    /**
     * Takes the preset for accentColor and highlighted from HeaderColorPresets, using its length
     * field as the starting title colour and its position field as the second result.
     * ColorTools.layer combines that colour with a fixed constant. The argument order differs
     * between the cases: the preset colour comes first when highlighted and second otherwise.
     */
    public static ThemeResult buildHeaderStyle(int accentColor, boolean highlighted) {
        ViewSpan preset =
                HeaderColorPresets.getPreset(accentColor, highlighted);
        int titleColor = preset.length;
        if (highlighted) {
            titleColor = ColorTools.layer(titleColor,
                    2129587950);
        } else {
            titleColor = ColorTools.layer(
                    2131824913, titleColor);
        }
        return new ThemeResult(titleColor, preset.position);
    }

    /**
     * Tries the market scheme search for icon packs first, which only a store app handles. When
     * startActivity throws, for example because no activity accepts the intent, it falls back to
     * the Play Store web search with the query URL-encoded. If that also fails, it shows the
     * no_app_store toast.
     */
    public static void openIconPackStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("market://search?q=icon pack"));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        android.net.Uri.parse(
                                "https://play.google.com/store/search?q="
                                        + android.net.Uri.encode("icon pack")
                                        + "&c=apps"));
                context.startActivity(browserIntent);
            } catch (Exception ignored) {
                Toast.makeText(context, R.string.no_app_store, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Crossfades from the icon library button to the ad over 180ms. Running animations on all
     * three views are cancelled first, so an earlier fade cannot finish later and undo this one.
     * Container and promo become visible at alpha 0 before fading in; the button fades out and
     * then runs ViewRunnable with code 2.
     */
    public static void animateAdIn(View iconLibButton, FrameLayout nativeAdContainer,
                                   TextView promoView) {
        iconLibButton.animate().cancel();
        nativeAdContainer.animate().cancel();
        promoView.animate().cancel();
        nativeAdContainer.setVisibility(View.VISIBLE);
        nativeAdContainer.setAlpha(0f);
        nativeAdContainer.animate().alpha(1f).setDuration(180L).start();
        promoView.setVisibility(View.VISIBLE);
        promoView.setAlpha(0f);
        promoView.animate().alpha(1f).setDuration(180L).start();
        iconLibButton.animate().alpha(0f).setDuration(180L)
                .withEndAction(new ViewRunnable(iconLibButton, 2))
                .start();
    }

    /**
     * Chooses the first policy in order that lbRegistry has a provider for (grpc-core's
     * ServiceConfigUtil.selectLbPolicyFromList).
     */
    public static io.grpc.NameResolver.ConfigOrError selectLoadBalancer(List<PolicySelection> serviceConfigs, io.grpc.LoadBalancerRegistry lbRegistry) {
        ArrayList<io.grpc.internal.ServiceConfigUtil.LbConfig> configs = new ArrayList<>();
        for (PolicySelection selection : serviceConfigs) {
            configs.add(new io.grpc.internal.ServiceConfigUtil.LbConfig(selection.policyName, selection.rawConfigValue));
        }
        return io.grpc.internal.ServiceConfigUtil.selectLbPolicyFromList(configs, lbRegistry);
    }

    /**
     * Reads fieldName from container as a list and returns it as an unmodifiable set of status
     * codes, or null when the field is absent. Duplicates collapse because the set is an EnumSet.
     * Entries may be numbers or constant names, and any other type throws ContextException.
     */
    public static Set<StatusCodes.Code> parseStatusCodes(String fieldName, Map<String, ?> container) {
        final List<?> rawList = CodecUtils.getList(fieldName, container);
        if (rawList == null) {
            return null;
        }
        final EnumSet<StatusCodes.Code> codes = EnumSet.noneOf(StatusCodes.Code.class);
        for (Object rawCode : rawList) {
            final StatusCodes.Code code;
            // JSON numbers arrive as Double, so 14.0 is accepted as 14 while 14.5 fails the
            // integral check. The second check requires the code returned by fromCode to carry the
            // same value as the number, so numbers that fromCode does not map to themselves are
            // refused.
            if (rawCode instanceof Double) {
                final Double asDouble = (Double) rawCode;
                final int asInt = asDouble.intValue();
                ColorUtils.checkArgument(rawCode, "Status code %s is not integral", asInt == asDouble.doubleValue());

                code = StatusCodes.fromCode(asInt).code;
                ColorUtils.checkArgument(rawCode, "Status code %s is not valid", code.value == asDouble.intValue());
            } else if (rawCode instanceof String) {
                try {
                    // Strings must match a StatusCodes.Code constant name exactly, including case.
                    code = StatusCodes.Code.valueOf((String) rawCode);
                } catch (IllegalArgumentException e) {
                    throw new ContextException(11, "Status code " + rawCode + " is not valid", e);
                }
            } else {
                throw new ContextException("Can not convert status code " + rawCode
                        + " to Status.Code, because its type is " + rawCode.getClass(), 11);
            }
            codes.add(code);
        }
        return Collections.unmodifiableSet(codes);
    }

    /**
     * Returns the entries of loadBalancingConfig after CodecUtils.validateObjects has checked
     * them. Only when that gives nothing does loadBalancingPolicy count, turned into one map from
     * the lowercased name to an empty config, so ROUND_ROBIN becomes {round_robin={}}. Locale.ROOT
     * keeps the lowercasing independent of the device language. With neither key the list is
     * empty, and it is unmodifiable in every case.
     */
    public static List parseLoadBalancingConfigs(Map<String, ?> selection) {
        ArrayList serviceConfigs = new ArrayList();
        if (selection.containsKey("loadBalancingConfig")) {
            List<?> configValues = CodecUtils.getList("loadBalancingConfig", selection);
            if (configValues == null) {
                configValues = null;
            } else {
                CodecUtils.validateObjects(configValues);
            }
            serviceConfigs.addAll(configValues);
        }
        if (serviceConfigs.isEmpty()) {
            String policy = CodecUtils.getString("loadBalancingPolicy", selection);
            if (policy != null) {
                serviceConfigs.add(Collections.singletonMap(policy.toLowerCase(Locale.ROOT), Collections.EMPTY_MAP));
            }
        }
        return Collections.unmodifiableList(serviceConfigs);
    }

    /**
     * Turns each entry, which must be a map with exactly one key, into a PolicySelection of that
     * key and its value from CodecUtils.getConfigValue. A map with zero or several keys throws
     * RuntimeException stating the count, and an entry that is not a Map fails the cast. A null
     * list gives null rather than an empty list.
     */
    public static List<PolicySelection> parseLoadBalancingConfigList(List<?> strategyList) {
        List<PolicySelection> selections = null;
        if (strategyList != null) {
            ArrayList<PolicySelection> serviceConfigs = new ArrayList();
            for (Object configValue : strategyList) {
                Map<String, ?> selection = (Map) configValue;
                if (selection.size() != 1) {
                    throw new RuntimeException("There are " + selection.size()
                            + " fields in a LoadBalancingConfig object. Exactly one is expected. Config=" + selection);
                }
                String key = selection.entrySet().iterator().next().getKey();
                serviceConfigs.add(new PolicySelection(key, CodecUtils.getConfigValue(key, selection)));
            }
            selections = Collections.unmodifiableList(serviceConfigs);
        }
        return selections;
    }

    public static SpannableString colorSpan(int color, String txt) {
        SpannableString s = new SpannableString(txt);
        // The span runs from 0 to the full length, so the whole text takes color.
        s.setSpan(new ForegroundColorSpan(color), 0, s.length(), 0);
        return s;
    }

    /**
     * The item types whose workspace model lists updateIconLabel searches for copies of an edited
     * item.
     */
    public static final int[] itemTypeIds = {10000, 5000001, 100000, 100003, 100002};

    public static final ObjectFactory defaultCache = new ObjectFactory(6);
    public static final ObjectPool defaultPool = new ObjectPool(15);

    /**
     * Only text is lowercased, so needle must already be lowercase to match: text "Icon Pack" with
     * needle "pack" is true, but with "Pack" it is false. A null text gives false.
     */
    public static boolean containsIgnoreCase(String text, String needle) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(needle);
    }

    public static boolean both(boolean a, boolean b) {
        return a && b;
    }

    public static boolean anyOf(boolean a, boolean b, boolean c) {
        return a || b || c;
    }

    /**
     * NaN fails both comparisons and comes back as NaN.
     */
    public static float clamp01(float value) {
        if (value < 0.0F) {
            return 0.0F;
        }
        if (value > 1.0F) {
            return 1.0F;
        }
        return value;
    }

    // Maps a 0..100 level onto a 0.5..1.0 factor.
    public static float levelToFactor(int level) {
        // Out-of-range levels are clamped first: 40 gives 0.4 * 0.5 + 0.5 = 0.7, while -5 and 150
        // give 0.5 and 1.0.
        return Math.max(0, Math.min(100, level)) / 100.0F * 0.5F + 0.5F;
    }

    /**
     * Computes factor * amount + (1 - factor) with amount clamped to 0..1, so the result lies
     * between 1 - factor and 1. Level 100 returns the clamped amount unchanged. Level 0 gives 0.5
     * * amount + 0.5, so an amount of 0.2 becomes 0.6.
     */
    public static float scaleByLevel(int level, float amount) {
        float clamped = clamp01(amount);
        float factor = levelToFactor(level);
        return factor * clamped + (1.0F - factor);
    }

    /**
     * Splits width into a leading region sized from itemCount and a content region, then fits
     * columns of targetColumnWidthPx into the content with a gap on each side. itemCount is
     * clamped to 0..width and, with bottomReserve, taken out of the width whose 18% is reserved at
     * the end. ConstraintWidgetSpan receives, in order: iconWidth, textStart, the content width,
     * textStart plus that width, 0, the column count and the gap.
     */
    public static ConstraintWidgetSpan computeRowLayout(int width, int itemCount, int bottomReserve, int horizontalInset,
                                                        int maxColumns, int targetColumnWidthPx, int maxGap) {
        final int totalWidth = Math.max(1, width);
        final int safeItemCount = Math.max(0, Math.min(totalWidth, itemCount));
        final int usableWidth = Math.max(0, totalWidth - safeItemCount - Math.max(0, bottomReserve));
        final int n = Math.max(0, horizontalInset);
        final float itemSpan = safeItemCount;
        final int iconWidth = (int) (0.62f * itemSpan);
        int textStart = n + iconWidth + (int) (itemSpan * 0.03f);
        final int maxContentWidth = totalWidth - (int) (usableWidth * 0.18f) - textStart;
        // With no room left, a one-pixel span with one column and no gap is returned.
        if (maxContentWidth <= 1) {
            return new ConstraintWidgetSpan(iconWidth, textStart, 1, textStart + 1, 0, 1, 0);
        }

        final int gap = Math.max(0, Math.min(maxGap, Math.max(0, (maxContentWidth - 1) / 2)));
        int chosenColumns = Math.max(1, maxColumns);
        int finalWidth;
        // Columns are only fitted when maxColumns and targetColumnWidthPx are both positive;
        // otherwise the whole content width is used. Example with width 1080, itemCount 200,
        // bottomReserve 100, inset 16, 4 columns of 180 and maxGap 24: iconWidth 124, textStart
        // 146, maxContentWidth 1080 - 140 - 146 = 794, gap 24, 4 columns, width min(794, 720 + 48)
        // = 768, and textStart moves right by (794 - 768) / 2 to 159.
        if (maxColumns > 0 && targetColumnWidthPx > 0) {
            final int gapWidth = gap * 2;
            chosenColumns = Math.min(maxColumns,
                    Math.max(1, Math.max(1, maxContentWidth - gapWidth) / targetColumnWidthPx));
            finalWidth = Math.min(maxContentWidth, Math.max(1, chosenColumns * targetColumnWidthPx + gapWidth));
            textStart += Math.max(0, maxContentWidth - finalWidth) / 2;
        } else {
            finalWidth = maxContentWidth;
        }
        return new ConstraintWidgetSpan(iconWidth, textStart, finalWidth, textStart + finalWidth, 0, chosenColumns, gap);
    }

    /**
     * Same split as computeRowLayout, but the end reserve is 38% of the feature span and no gap is
     * used. The grid takes 15/16 of the remaining width, and the end margin, at least 1px, takes
     * the rest. ConstraintWidgetSpan receives, in order: iconWidth, textRegionStart, the grid
     * width, gridEnd, marginEnd, the column count and 0.
     */
    public static ConstraintWidgetSpan computeGridSpec(int width, int itemCount, int bottomReserve, int horizontalInset,
                                                       int maxColumns, int targetColumnWidthPx) {
        final int totalWidth = Math.max(1, width);
        final int safeItemCount = Math.max(0, Math.min(totalWidth, itemCount));
        final int featureSpan = Math.max(0, totalWidth - safeItemCount - Math.max(0, bottomReserve));
        final int inset = Math.max(0, horizontalInset);
        final float itemSpan = safeItemCount;

        final int iconWidth = (int) (0.62f * itemSpan);
        int textRegionStart = inset + iconWidth + (int) (itemSpan * 0.03f);
        final int gridRegionEnd = totalWidth - (int) (featureSpan * 0.38f);
        final int maxGridWidth = gridRegionEnd - textRegionStart;
        // A region of one pixel or less returns a one-pixel span whose fifth value is 1, where
        // computeRowLayout passes 0.
        if (maxGridWidth <= 1) {
            return new ConstraintWidgetSpan(iconWidth, textRegionStart, 1, textRegionStart + 1, 1, 1, 0);
        }

        // Example with width 1080, itemCount 200, bottomReserve 100, inset 16 and 4 columns of
        // 180: gridRegionEnd 1080 - 296 = 784, maxGridWidth 638, gridWidth 598, marginEnd 40 and
        // gridEnd 744. That gives min(4, 598 / 180) = 3 columns and finalGridWidth 540, and
        // textRegionStart moves right by 29 to 175.
        final int gridWidth = Math.max(1, maxGridWidth * 15 / 16);
        final int marginEnd = Math.max(1, maxGridWidth - gridWidth);
        final int gridEnd = gridRegionEnd - marginEnd;
        int columns = Math.max(1, maxColumns);
        int finalGridWidth;
        if (maxColumns > 0 && targetColumnWidthPx > 0) {
            columns = Math.min(maxColumns, Math.max(1, gridWidth / targetColumnWidthPx));
            finalGridWidth = Math.min(gridWidth, Math.max(1, columns * targetColumnWidthPx));
            textRegionStart += Math.max(0, gridWidth - finalGridWidth) / 2;
        } else {
            finalGridWidth = gridWidth;
        }
        return new ConstraintWidgetSpan(iconWidth, textRegionStart, finalGridWidth, gridEnd, marginEnd, columns, 0);
    }

    /**
     * Puts widget into a LayoutGroup for one orientation, using horizontal group ids for 0 and
     * vertical ones otherwise, then hands the group to collectDependents on each of its anchors.
     * groups is the list of all groups and group the one being filled, possibly null. The return
     * value is the group the widget ended up in.
     */
    public static LayoutGroup collectWidgetGroup(ConstraintWidget widget, int orientation, ArrayList groups,
                                                 LayoutGroup group) {
        int groupId;
        if (orientation == 0) {
            groupId = widget.horizontalGroupId;
        } else {
            groupId = widget.verticalGroupId;
        }
        int fallbackOrientation = 0;
        // A widget already tagged with another group's id merges the current group into that one:
        // mergeInto is called on group with the found candidate, group is removed from groups, and
        // the candidate is used from then on. A widget already tagged with the current group's id
        // returns at once, which stops the walk from revisiting it.
        if (groupId != -1 && (group == null || groupId != group.id)) {
            for (int index = 0; index < groups.size(); index++) {
                LayoutGroup candidate = (LayoutGroup) groups.get(index);
                if (candidate.id == groupId) {
                    if (group != null) {
                        group.mergeInto(orientation, candidate);
                        groups.remove(group);
                    }
                    group = candidate;
                    break;
                }
            }
        } else if (groupId != -1) {
            return group;
        }
        // With no group yet, a HelperWidget joins the group of its first child that already has an
        // id in this orientation; otherwise a new empty group takes the next id from
        // LayoutGroup.nextId.
        if (group == null) {
            if (widget instanceof HelperWidget) {
                HelperWidget helper = (HelperWidget) widget;
                int index = 0;
                int helperGroupId;
                while (true) {
                    if (index >= helper.widgetCount) {
                        helperGroupId = -1;
                        break;
                    }
                    ConstraintWidget child = helper.widgets[index];
                    if (orientation == 0) {
                        helperGroupId = child.horizontalGroupId;
                        if (helperGroupId != -1) {
                            break;
                        }
                    }
                    if (orientation == 1) {
                        helperGroupId = child.verticalGroupId;
                        if (helperGroupId != -1) {
                            break;
                        }
                    }
                    index++;
                }
                if (helperGroupId != -1) {
                    for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
                        LayoutGroup candidate = (LayoutGroup) groups.get(groupIndex);
                        if (candidate.id == helperGroupId) {
                            group = candidate;
                            break;
                        }
                    }
                }
            }
            if (group == null) {
                group = new LayoutGroup();
                group.widgets = new ArrayList<>();
                group.pendingResult = null;
                group.targetId = -1;
                group.id = LayoutGroup.nextId++;
                group.orientation = orientation;
            }
            groups.add(group);
        }
        ArrayList members = group.widgets;
        // Membership means the widget was already visited, so the walk ends here.
        if (members.contains(widget)) {
            return group;
        }
        members.add(widget);
        if (widget instanceof Guideline) {
            Guideline guideline = (Guideline) widget;
            // A guideline's anchor is walked in the opposite orientation: orientation 0 guidelines
            // use 1, and others use fallbackOrientation, which is 0.
            guideline.anchor.collectDependents(guideline.orientation == 0 ? 1 : fallbackOrientation, group, groups);
        }
        int id = group.id;
        // The id is written to the widget before its anchors are walked, so a dependent chain that
        // leads back here finds the current group's id and returns early. Horizontal walks cover
        // left and right, vertical ones cover top, baseline and bottom, and both cover center.
        if (orientation == 0) {
            widget.horizontalGroupId = id;
            widget.leftAnchor.collectDependents(orientation, group, groups);
            widget.rightAnchor.collectDependents(orientation, group, groups);
        } else {
            widget.verticalGroupId = id;
            widget.topAnchor.collectDependents(orientation, group, groups);
            widget.baselineAnchor.collectDependents(orientation, group, groups);
            widget.bottomAnchor.collectDependents(orientation, group, groups);
        }
        widget.centerAnchor.collectDependents(orientation, group, groups);
        return group;
    }

    /**
     * Passes exception to each handler in ExceptionHandlers.handlers. It then passes exception to
     * the current thread's uncaught exception handler, with a ContextDiagnosticException for
     * context attached as suppressed. A handler that throws does not stop the loop: its error goes
     * to the uncaught handler at once, wrapped in a RuntimeException with exception suppressed. If
     * the handler rethrew exception itself, that is reported unwrapped. A failing addSuppressed is
     * ignored so the final report still happens.
     */
    public static final void handleCoroutineException(ContextChain context, Throwable exception) {
        for (ExceptionHandler handler : ExceptionHandlers.handlers) {
            try {
                handler.handleException(context, exception);
            } catch (Throwable handlerError) {
                Throwable reported;
                if (exception == handlerError) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                    reported.addSuppressed(exception);
                }
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, reported);
            }
        }
        try {
            exception.addSuppressed(new ContextDiagnosticException(context));
        } catch (Throwable ignored) {
        }
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }

    /**
     * Inputs shorter than 200 characters come back unchanged. With an offset, 30 characters on
     * either side are kept, and five dots mark each side that was cut. For length 500, offset 100
     * gives dots, characters 70 to 129, then dots, and offset 10 gives characters 0 to 39 with
     * trailing dots only. Offset -1 keeps the last 60 characters behind five dots.
     */
    public static final CharSequence abbreviateInput(int offset, CharSequence input) {
        if (input.length() >= 200) {
            String ellipsis = ".....";
            if (offset != -1) {
                int start = offset - 30;
                int end = offset + 30;
                String prefix = start <= 0 ? "" : ".....";
                String suffix = end >= input.length() ? "" : ellipsis;
                StringBuilder builder = new StringBuilder(prefix);
                int from = start < 0 ? 0 : start;
                int length = input.length();
                return builder.append(input.subSequence(from, end > length ? length : end).toString()).append(suffix)
                        .toString();
            }
            int start = input.length() - 60;
            if (start > 0) {
                return "....." + input.subSequence(start, input.length()).toString();
            }
        }
        return input;
    }

    /**
     * Reports the error one position before the reader's current one, with a hint about
     * allowTrailingCommas.
     */
    public static final void throwTrailingComma(JsonTokenReader reader, String entity) {
        String message = "Trailing comma before the end of JSON ".concat(entity);
        reader.fail(reader.position - 1, message,
                "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingCommas = true' in 'Json {}' builder to support them.");
        throw null;
    }

    /**
     * Builds, without throwing, the error for a NaN or infinite value met while encoding. The
     * output is abbreviated with offset -1, so long output shows only its last 60 characters.
     */
    public static final JsonFormatException invalidFloatingPointEncoded(String output, Number value) {
        return new JsonFormatException("Unexpected special floating-point value " + value
                + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: "
                + abbreviateInput(-1, output));
    }

    public static final void throwInvalidFloatingPoint(JsonTokenReader reader, Number value) {
        JsonTokenReader.failWithDefaults(reader,
                "Unexpected special floating-point value " + value
                        + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification",
                0, 2);
        throw null;
    }

    /**
     * Builds, without throwing, the error for a map key whose descriptor kind is neither primitive
     * nor enum, naming the type and its kind.
     */
    public static final JsonFormatException invalidKeyKind(ClassDescriptor descriptor) {
        return new JsonFormatException("Value of type '" + descriptor.getName()
                + "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '"
                + descriptor.getKind()
                + "'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");
    }

    /**
     * An offset of 0 or more adds the offset prefix; a negative offset drops it, and -1 in
     * particular makes abbreviateInput show the tail of the input.
     */
    public static final JsonFormatException jsonDecodingException(int offset, CharSequence input, String message) {
        String details = message + "\nJSON input: " + abbreviateInput(offset, input);
        return new JsonFormatException(offset >= 0 ? "Unexpected JSON token at offset " + offset + ": " + details : details);
    }

    /**
     * Accepts only a file-scheme URI with no query and no authority, so one naming a host is
     * refused, and the File is built from the URI's path. Each violation throws
     * MalformedUriException with its reason.
     */
    public static final File fileFromUri(Uri uri) throws MalformedUriException {
        if (!uri.getScheme().equals("file")) {
            throw new MalformedUriException("Scheme must be 'file'");
        }
        if (!TextUtils.isEmpty(uri.getQuery())) {
            throw new MalformedUriException("Did not expect uri to have query");
        }
        if (!TextUtils.isEmpty(uri.getAuthority())) {
            throw new MalformedUriException("Did not expect uri to have authority");
        }
        return new File(uri.getPath());
    }

    // Log tags are capped at 23 characters; long class names keep only their simple name.
    public static String toLogTag(String name) {
        if (name.length() > 23) {
            int length = name.length();
            int separator = -1;
            // Scans from the end for the last '.' or '$'; with none found, separator goes from -1
            // to 0 and the whole name is kept. Example: a.b.c.Outer$SomeVeryLongInnerClassName
            // keeps SomeVeryLongInnerClassName, 26 characters, which the final substring cuts to
            // its first 23.
            for (int index = length - 1; index >= 0; index--) {
                char c = name.charAt(index);
                if (c == '.' || c == '$') {
                    separator = index;
                    break;
                }
            }
            separator++;
            name = name.substring(separator);
        }
        String tag = "".concat(name);
        return tag.substring(0, Math.min(tag.length(), 23));
    }

    /**
     * Binds args in order to 1-based parameter indexes: i is incremented before binding, so
     * args[0] goes to index 1. A null array binds nothing. Float is widened to double, Integer,
     * Short and Byte bind as long, and Boolean binds 1 or 0. Any other type throws
     * IllegalArgumentException naming its 1-based index.
     */
    public static void bindArgs(SqlProgram program, Object[] args) {
        if (args != null) {
            int length = args.length;
            int i = 0;
            while (i < length) {
                Object arg = args[i];
                i++;
                if (arg == null) {
                    program.bindNull(i);
                    continue;
                }
                if (arg instanceof byte[]) {
                    program.bindBlob(i, (byte[]) arg);
                    continue;
                }
                if (arg instanceof Float) {
                    program.bindDouble(i, ((Number) arg).floatValue());
                    continue;
                }
                if (arg instanceof Double) {
                    program.bindDouble(i, ((Number) arg).doubleValue());
                    continue;
                }
                if (arg instanceof Long) {
                    program.bindLong(i, ((Number) arg).longValue());
                    continue;
                }
                if (arg instanceof Integer) {
                    program.bindLong(i, ((Number) arg).intValue());
                    continue;
                }
                if (arg instanceof Short) {
                    program.bindLong(i, ((Number) arg).shortValue());
                    continue;
                }
                if (arg instanceof Byte) {
                    program.bindLong(i, ((Number) arg).byteValue());
                    continue;
                }
                if (arg instanceof String) {
                    program.bindString(i, (String) arg);
                    continue;
                }
                if (!(arg instanceof Boolean)) {
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + i
                            + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
                }
                program.bindLong(i, ((Boolean) arg).booleanValue() ? 1L : 0L);
            }
        }
    }

    /**
     * Fast path for a single-byte varint (0..127). Any other value goes to readVarint32Slow. Both
     * store the value in intoParseState.intValue and return the offset after the varint.
     */
    public static int readVarint32(byte[] buffer, int ti, ParseRegisters intoParseState) {
        // buffer holds signed bytes, so a negative value means the continuation bit is set; the
        // post-increment leaves ti just past the byte either way.
        int x = buffer[ti++];
        if (x >= 0) {
            intoParseState.intValue = x;
            return ti;
        }
        return readVarint32Slow(x, buffer, ti, intoParseState);
    }

    /**
     * Continues a varint whose first byte, already read and passed in, had its high bit set; ti
     * points at the second byte. Each further byte adds seven bits, lowest group first, so the
     * bytes AC 02 give 0x2C | 2 << 7 = 300.
     */
    public static int readVarint32Slow(int firstByte, byte[] buffer, int ti, ParseRegisters intoParseState) {
        int x = firstByte & 0x7f;
        int y = buffer[ti++];
        if (y >= 0) {
            x |= (y << 7);
        } else {
            x |= (y & 0x7f) << 7;
            y = buffer[ti++];
            if (y >= 0) {
                x |= (y << 14);
            } else {
                x |= (y & 0x7f) << 14;
                y = buffer[ti++];
                if (y >= 0) {
                    x |= (y << 21);
                } else {
                    x |= (y & 0x7f) << 21;
                    y = buffer[ti++];
                    // The fifth byte is shifted by 28, and the int shift drops everything above
                    // bit 31, so only its low four bits count. If that byte still has its high bit
                    // set, the encoding is longer, as in the ten-byte form of a negative int32.
                    // The remaining bytes are then skipped up to the first one with its high bit
                    // clear.
                    x |= y << 28;
                    if (y < 0) {
                        while (true) {
                            final int skip = buffer[ti++];
                            if (skip >= 0) break;
                        }
                    }
                }
            }
        }
        intoParseState.intValue = x;
        return ti;
    }

    /**
     * Reads a varint of up to 64 bits into intoParseState.longValue. It loops until it reaches a byte with
     * the high bit clear. The mask and shift work on long, so groups above bit 31 are kept.
     */
    public static int readVarint64(byte[] buffer, int ti, ParseRegisters intoParseState) {
        int tempPos = ti;
        // Example: the bytes 96 01 give 0x16 | 1 << 7 = 150.
        long x = buffer[tempPos++];
        if (x >= 0) {
            intoParseState.longValue = x;
            return tempPos;
        }
        x &= 0x7f;
        int shift = 7;
        long y;
        do {
            y = buffer[tempPos++];
            x |= (y & 0x7f) << shift;
            shift += 7;
        } while (y < 0);
        intoParseState.longValue = x;
        return tempPos;
    }

    /**
     * True when either side qualifies: a side qualifies when its deg is 1 or 2, or is 4 with its y
     * not 2. Example: s0y 2 with s0deg 4 fails, so the result rests on s1, while s0y 0 with s0deg
     * 4 succeeds whatever s1 holds.
     */
    public static boolean isSupportedPair(int s0y, int s1y, int s0deg, int s1deg) {
        boolean plusPlus = (s0deg == 1) || (s0deg == 2) ||
                ((s0deg == 4) && (s0y != 2));
        boolean minusMinus = (s1deg == 1) || (s1deg == 2) ||
                ((s1deg == 4) && (s1y != 2));
        return plusPlus || minusMinus;
    }

    /**
     * Skips one field and returns the offset after it, or 0 after logging. ti is the field's tag,
     * tag is the offset just after that tag, and limit is the end of the input. The low three bits
     * of ti are the wire type and the rest is the field number, so field number 0 is refused.
     * Fixed64 and fixed32 fields move the offset by 8 and 4 bytes, and a length-delimited field
     * moves it by its varint length.
     */
    public static int skipField(int ti, byte[] buffer, int tag, int limit, ParseRegisters intoParseState) {
        int fieldNumber = ti >>> 3;
        if (fieldNumber == 0) {
            AppLogger.logError("Protocol message contained an invalid tag (zero).");
            return 0;
        }

        switch (ti & 7) {
            case 0:
                // Wire type 0 is a varint and is skipped through the 64-bit reader, so any length
                // of varint is consumed. This writes intoParseState.longValue and leaves intoParseState.intValue
                // unchanged.
                return readVarint64(buffer, tag, intoParseState);
            case 1:
                return tag + 8;
            case 2: {
                tag = readVarint32(buffer, tag, intoParseState);
                return tag + intoParseState.intValue;
            }
            case 3:
                // A start-group tag is closed by the tag with the same field number and wire type
                // 4: field 5 opens with 5 << 3 | 3 = 43 and closes with 44. Fields inside are
                // skipped recursively until then. Running past limit, or never meeting the closing
                // tag, is an error.
                final int endFlag = (ti & ~7) | 4;
                // Each nested group raises intoParseState.depth, and the counter is lowered again once
                // the group is done. Nesting of 100 levels or more is refused, so deep input
                // cannot recurse without bound.
                if (++intoParseState.depth >= 100) {
                    AppLogger.logError(
                            "Protocol message had too many levels of nesting.  May be malicious.  " +
                                    "Use setRecursionLimit() to increase the recursion depth limit.");
                    return 0;
                } else {
                    int curTag = 0;
                    while (tag < limit) {
                        tag = readVarint32(buffer, tag, intoParseState);
                        curTag = intoParseState.intValue;
                        if (curTag == endFlag) {
                            break;
                        }
                        tag = skipField(curTag, buffer, tag, limit, intoParseState);
                    }
                    --intoParseState.depth;
                    if (tag > limit || curTag != endFlag) {
                        AppLogger.logError("Failed to parse the message.");
                        return 0;
                    }
                    return tag;
                }
            case 4:
                AppLogger.logError("Protocol message contained an invalid tag (zero).");
                return 0;
            case 5:
                return tag + 4;
            default:
                AppLogger.logError("Protocol message contained an invalid tag (zero).");
                return 0;
        }
    }

    /**
     * Reads a packed run: a varint byte length, then varints until exactly that many bytes are
     * consumed, each added to the list as an int. Example: length 3 followed by 01 96 01 adds 1
     * and 150. If the last varint runs past the stated end, the offset no longer matches it, and
     * the method logs and returns 0; values already added stay in the list.
     */
    public static int readPackedInt32s(byte[] buffer, int tag, ProtoList target, ParseRegisters intoParseState) {
        dramerex.g51 list = (dramerex.g51) target;
        tag = readVarint32(buffer, tag, intoParseState);
        final int previousLimit = intoParseState.intValue + tag;
        while (tag < previousLimit) {
            int v = buffer[tag++];
            if (v >= 0) {
                intoParseState.intValue = v;
            } else {
                tag = readVarint32Slow(v, buffer, tag, intoParseState);
            }
            list.addInt(intoParseState.intValue);
        }
        if (tag != previousLimit) {
            AppLogger.logError("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
            return 0;
        }
        return tag;
    }

    /**
     * Reads a non-packed repeated field: the first value at position, whose tag is already
     * consumed, then one more value for each following tag equal to tag. On a different tag, or at
     * limit, it returns the offset where that tag starts, not after it, so the caller reads the
     * tag again. Example with tag 8: the bytes 05 08 07 10 01 add 5 and 7 and return the offset of
     * the 10.
     */
    public static int readRepeatedVarint32(int tag, byte[] buffer, int position, int limit, ProtoList target,
                                           ParseRegisters intoParseState) {
        dramerex.g51 list = (dramerex.g51) target;
        int pos = readVarint32(buffer, position, intoParseState);
        list.addInt(intoParseState.intValue);
        while (pos < limit) {
            int nextPos = pos + 1;
            byte tagByte = buffer[pos];
            if (tagByte >= 0) {
                intoParseState.intValue = tagByte;
            } else {
                nextPos = readVarint32Slow(tagByte, buffer, nextPos, intoParseState);
            }
            if (tag != intoParseState.intValue) {
                break;
            }
            pos = nextPos + 1;
            byte valueByte = buffer[nextPos];
            if (valueByte >= 0) {
                intoParseState.intValue = valueByte;
            } else {
                pos = readVarint32Slow(valueByte, buffer, pos, intoParseState);
            }
            list.addInt(intoParseState.intValue);
        }
        return pos;
    }

    /**
     * Parses one embedded message into proto: a varint length, then target.parseFromBytes over
     * exactly those bytes, with the nesting depth raised for the duration. The length must be
     * non-negative and fit before limit; otherwise the method logs and returns 0. On success,
     * proto is left in registers.objectValue and the offset after the message is returned.
     */
    public static int readLengthPrefixedMessage(Object proto, MessageSchema5 target, byte[] buffer, int pos, int limit,
                                                ParseRegisters registers) {
        // A single-byte length is read inline; a byte with its high bit set continues in
        // readVarint32Slow from the next offset.
        final int tempPos0 = pos + 1;
        int length = buffer[pos];
        if (length < 0) {
            pos = readVarint32Slow(length, buffer, tempPos0, registers);
            length = registers.intValue;
        } else {
            pos = tempPos0;
        }

        if (length >= 0 && length <= limit - pos) {
            if (++registers.depth >= 100) {
                AppLogger.logError("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                return 0;
            } else {
                int end = pos + length;
                target.parseFromBytes(proto, buffer, pos, end, registers);
                --registers.depth;
                registers.objectValue = proto;
                return end;
            }
        } else {
            AppLogger.logError("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
            return 0;
        }
    }

    /**
     * Works like readRepeatedVarint32 but with messages: one at ti, then another for each
     * following tag equal to tag, stopping at the start of a different tag or at limit. Each
     * message comes from createMessageInfo and is parsed, passed to makeImmutable and added to
     * list, so objectValue ends up holding the last one.
     */
    public static int readRepeatedMessage(MessageSchema5 target, int tag, byte[] buffer, int ti, int limit, ProtoList list,
                                          ParseRegisters intoParseState) {
        final dramerex.rp0 proto = target.createMessageInfo();
        int pos = readLengthPrefixedMessage(proto, target, buffer, ti, limit, intoParseState);
        target.makeImmutable(proto);
        intoParseState.objectValue = proto;
        list.add(proto);
        while (pos < limit) {
            int nextPos = pos + 1;
            byte tagByte = buffer[pos];
            if (tagByte >= 0) {
                intoParseState.intValue = tagByte;
            } else {
                nextPos = readVarint32Slow(tagByte, buffer, nextPos, intoParseState);
            }

            if (tag != intoParseState.intValue) break;

            final dramerex.rp0 value = target.createMessageInfo();
            pos = readLengthPrefixedMessage(value, target, buffer, nextPos, limit, intoParseState);
            target.makeImmutable(value);
            intoParseState.objectValue = value;
            list.add(value);
        }

        return pos;
    }

    /**
     * Walks fields like skipField but stores each value in unknownFields under its full tag ti.
     * Varints and fixed64 values are stored as Long and fixed32 values as Integer.
     * Length-delimited bytes are stored as a ByteBlock copy, or ByteBlock.EMPTY when empty. A
     * group becomes a nested UnknownFieldSet filled recursively. Malformed input logs and returns
     * 0, and fields stored before the failure remain.
     */
    public static int readUnknownField(int ti, byte[] buffer, int tag, int limit, UnknownFieldSet unknownFields,
                                       ParseRegisters intoParseState) {
        final int fieldNumber = ti >>> 3;
        if (fieldNumber == 0) {
            AppLogger.logError("Protocol message contained an invalid tag (zero).");
            return 0;
        } else {
            switch (ti & 7) {
                case 0:
                    tag = readVarint64(buffer, tag, intoParseState);
                    unknownFields.storeField(ti, Long.valueOf(intoParseState.longValue));
                    return tag;
                case 1:
                    final long value = readLittleEndianInt64(tag, buffer);
                    unknownFields.storeField(ti, Long.valueOf(value));
                    return tag + 8;
                case 2: {
                    int length = readVarint32(buffer, tag, intoParseState);
                    final int size = intoParseState.intValue;
                    if (size < 0) {
                        AppLogger.logError("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
                        return 0;
                    } else if (size > buffer.length - length) {
                        AppLogger.logError("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
                        return 0;
                    } else {
                        if (size == 0) {
                            unknownFields.storeField(ti, ByteBlock.EMPTY);
                        } else {
                            unknownFields.storeField(ti, ByteBlock.copyOf(buffer, length, size));
                        }
                        return length + size;
                    }
                }
                case 3:
                    final UnknownFieldSet subFieldSet = UnknownFieldSet.newInstance();
                    final int endFlag = ti & ~7 | 4;
                    if (++intoParseState.depth >= 100) {
                        AppLogger.logError("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                        return 0;
                    } else {
                        int curTag = 0;
                        while (tag < limit) {
                            tag = readVarint32(buffer, tag, intoParseState);
                            curTag = intoParseState.intValue;
                            if (curTag == endFlag) {
                                break;
                            }
                            tag = readUnknownField(curTag, buffer, tag, limit, subFieldSet, intoParseState);
                        }
                        --intoParseState.depth;
                        if (tag > limit || curTag != endFlag) {
                            AppLogger.logError("Failed to parse the message.");
                            return 0;
                        }
                        unknownFields.storeField(ti, subFieldSet);
                        return tag;
                    }
                case 4:
                    AppLogger.logError("Protocol message contained an invalid tag (zero).");
                    return 0;
                case 5:
                    unknownFields.storeField(ti, Integer.valueOf(readLittleEndianInt32(tag, buffer)));
                    return tag + 4;
                default:
                    AppLogger.logError("Protocol message contained an invalid tag (zero).");
                    return 0;
            }
        }
    }

    /**
     * Reads a length-prefixed bytes field into registers.objectValue and returns the offset past the
     * payload. Negative lengths, and lengths longer than the rest of buffer, return 0.
     */
    public static int readBytesField(byte[] buffer, int position, ParseRegisters registers) {
        int pos = readVarint32(buffer, position, registers);
        int length = registers.intValue;
        if (length < 0) {
            AppLogger.logError("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
            return 0;
        } else if (length > buffer.length - pos) {
            AppLogger.logError("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
            return 0;
        } else {
            // A zero length stores ByteBlock.EMPTY and does not call ByteBlock.copyOf.
            if (length == 0) {
                registers.objectValue = ByteBlock.EMPTY;
                return pos;
            }
            registers.objectValue = ByteBlock.copyOf(buffer, pos, length);
            return pos + length;
        }
    }

    /**
     * Reads a length-prefixed UTF-8 string into registers.objectValue. A zero length gives the empty string
     * without decoding, and a negative length returns 0. Malformed UTF-8 throws InvalidUtf8Exception.
     */
    public static int readStringField(byte[] buffer, int position, ParseRegisters registers)
            throws InvalidUtf8Exception {
        int pos = readVarint32(buffer, position, registers);
        int length = registers.intValue;
        if (length < 0) {
            AppLogger.logError("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
            return 0;
        } else if (length == 0) {
            registers.objectValue = "";
            return pos;
        } else {
            // Strict decoding through the shared UTF-8 processor, as ProtoByteReader.readStringRequireUtf8.
            String value = Utf8Utils2.byteAccessor.decodeUtf8(buffer, pos, length);

            registers.objectValue = value;
            return pos + length;
        }
    }

    /**
     * Assembles four bytes, lowest first; the & 0xff masks stop each byte from being
     * sign-extended. The bytes 78 56 34 12 give 0x12345678.
     */
    public static int readLittleEndianInt32(int position, byte[] buffer) {
        int low = buffer[position] & 0xff | (buffer[position + 1] & 0xff) << 8 | (buffer[position + 2] & 0xff) << 16;
        return (buffer[position + 3] & 0xff) << 24 | low;
    }

    /**
     * Same for eight bytes, masked with 0xffL so that shifts past bit 31 happen in long
     * arithmetic.
     */
    public static long readLittleEndianInt64(int position, byte[] buffer) {
        long low = buffer[position] & 0xffL | (buffer[position + 1] & 0xffL) << 8 | (buffer[position + 2] & 0xffL) << 16
                | (buffer[position + 3] & 0xffL) << 24 | (buffer[position + 4] & 0xffL) << 32
                | (buffer[position + 5] & 0xffL) << 40 | (buffer[position + 6] & 0xffL) << 48;
        return (buffer[position + 7] & 0xffL) << 56 | low;
    }

    /**
     * Maps java.util.logging levels to android.util.Log priorities: 6, ERROR, for SEVERE and
     * above; 5, WARN; 4, INFO; 3, DEBUG, from FINE up, so CONFIG lands here; and 2, VERBOSE, for
     * FINER, FINEST and lower.
     */
    public static int toAndroidLogPriority(Level level) {
        final int v = level.intValue();
        if (v >= java.util.logging.Level.SEVERE.intValue()) {
            return 6;
        } else if (v >= java.util.logging.Level.WARNING.intValue()) {
            return 5;
        } else if (v >= java.util.logging.Level.INFO.intValue()) {
            return 4;
        } else if (v >= java.util.logging.Level.FINE.intValue()) {
            return 3;
        } else {
            return 2;
        }
    }

    public static DerivedColors deriveColors(int seed, boolean light) {
        return DerivedColors.from(seed, light);
    }

    // The colour that the context's theme gives attr, or null when the theme has none.
    public static Integer resolveColorAttr(Context context, int attr) {
        android.util.TypedValue value = new android.util.TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return null;
        }
        // A theme value that points at a resource is read through getColor. An inline value counts
        // only when its type is one of the colour int types, so a dimension or string attribute
        // gives null.
        if (value.resourceId != 0) {
            return context.getColor(value.resourceId);
        }
        return value.type >= android.util.TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= android.util.TypedValue.TYPE_LAST_COLOR_INT ? value.data : null;
    }
}
