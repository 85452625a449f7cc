/*
 * Shows a launcher shortcut as a badged icon, colored or desaturated, and launches it when
 * dropped. The item's core JSON is parsed into a ShortcutRecord. That record decides whether the
 * shortcut is a legacy intent or a pinned shortcut looked up through LauncherApps. bind and
 * loadIcon bump a generation counter and record the item key, so matchesGenerationAndKey can tell
 * an icon callback holding an older key or generation from a current one. setIconDrawable applies
 * the color filter.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Parcelable;
import android.os.UserHandle;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public final class ShortcutIconView extends BadgeView {
    public volatile ShapedIconDrawable iconDrawable;
    public volatile String iconKey;
    public volatile int generation;
    public volatile boolean grayscale;

    public ShortcutIconView(Context context) {
        super(context);
    }

    @Override
    public final int getIconKind() {
        return 1;
    }

    /** A drop gave the shortcut its place: a new one (id 0) is stored, else its place is saved. */
    @Override
    public final void refreshMeta() {
        HomeMetadataRepository repository = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
        if (itemData.id == 0) {
            repository.insertAsync(itemData, null);
        } else {
            repository.saveMeta(itemData, null);
        }
    }

    @Override
    public final void onDrop() {
        // The record picks the launch path: a legacy intent is resolved from its URI and package,
        // and any other shortcut is queried from LauncherApps.
        ShortcutRecord record = parseLauncherItem(this.itemData.core);
        boolean isLegacyIntent = record != null && record.isLegacyIntent();
        String packageName = null;
        GridLayoutResult resolveIntentUri = isLegacyIntent ? AppUtils.resolveIntentUri(getContext(), record.targetIntentUri, record.pkg) : null;
        // If a legacy intent can't be resolved, the launch-failed message is shown and the method
        // returns before the hidden-app check.
        if (isLegacyIntent && resolveIntentUri == null) {
            ClampUtils.showLaunchFailed(getContext(), null);
            return;
        }
        ShortcutInfo shortcutInfo = null;
        if (!isLegacyIntent) {
            Context context = (BaseActivity) this.host;
            LauncherItemEntity item = this.itemData;
            // The query runs only when shortcuts are supported and the record has a shortcut id in
            // core. Otherwise shortcutInfo stays null.
            if (ClampUtils.supportsShortcuts) {
                ShortcutRecord itemRecord = parseLauncherItem(item.core);
                if (itemRecord != null && !TextUtils.isEmpty(itemRecord.core)) {
                    LauncherApps launcherApps = (LauncherApps) context.getSystemService("launcherapps");
                    if (launcherApps != null) {
                        String targetPackage;
                        // The record's package comes first. Without it, the package comes from the
                        // resolved component, and with neither the lookup is skipped.
                        if (!TextUtils.isEmpty(itemRecord.pkg)) {
                            targetPackage = itemRecord.pkg;
                        } else {
                            ComponentName componentName = resolveComponentName(item, itemRecord);
                            targetPackage = componentName == null ? null : componentName.getPackageName();
                        }
                        if (!TextUtils.isEmpty(targetPackage)) {
                            LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery();
                            query.setQueryFlags(11);
                            query.setPackage(targetPackage);
                            ComponentName activity = resolveComponentName(item, itemRecord);
                            if (activity != null) {
                                query.setActivity(activity);
                            }
                            // Only one shortcut id is requested, so the first returned entry is
                            // taken as the match.
                            query.setShortcutIds(Collections.singletonList(itemRecord.core));
                            UserHandle userHandle = user.UserHandles.getInstance().getUserHandle(item.userId);
                            // Shortcuts of a locked user are not queried, and the drop goes on
                            // with no ShortcutInfo.
                            if (ClampUtils.isUserUnlocked(userHandle)) {
                                try {
                                    List<ShortcutInfo> shortcuts = launcherApps.getShortcuts(query, userHandle);
                                    if (shortcuts != null && !shortcuts.isEmpty()) {
                                        shortcutInfo = shortcuts.get(0);
                                    }
                                } catch (RuntimeException e) {
                                    // Errors that isBenignShortcutError accepts pass silently and
                                    // the rest are logged. Either way the launch continues without
                                    // ShortcutInfo.
                                    if (!ClampUtils.isBenignShortcutError(e)) {
                                        Logger5.logIssue("ShortcutIcon#find failed: " + e.getMessage());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The package for the hidden-app check comes from the resolved intent or from the found
        // shortcut, and it stays null if neither exists.
        if (isLegacyIntent) {
            packageName = (String) resolveIntentUri.third;
        } else if (shortcutInfo != null) {
            packageName = shortcutInfo.getPackage();
        }
        ComponentContext component = this.host;
        AbstractHiddenAppStore abstractHiddenAppStore = (AbstractHiddenAppStore) ServiceLocator2.get(AppLabelRepository.class, true);
        LauncherItemEntity item = this.itemData;
        // ActionRunnable8 gets both launch inputs, and runIfNotHiddenForUser decides from the user
        // id and package whether to run it.
        AppUtils5.runIfNotHiddenForUser(component, abstractHiddenAppStore, item.userId, packageName, item.packageLabel, new ActionRunnable8(this, isLegacyIntent, resolveIntentUri, shortcutInfo));
    }

    @Override
    public final void bind(ComponentContext component, LauncherItemEntity itemBundle) {
        // Rebinding clears the drawable and grayscale state and bumps the generation before the
        // base bind, so callbacks started for the previous item no longer match.
        this.iconKey = itemBundle == null ? null : itemBundle.getKey();
        this.grayscale = false;
        this.iconDrawable = null;
        this.generation++;
        super.bind(component, itemBundle);
    }

    @Override
    public final Parcelable createDragData() {
        return new ImageHolder(1, new BitmapItem(this.itemData, getIconSnapshot()));
    }

    @Override
    public final void loadIcon() {
        LauncherItemEntity itemBundle = this.itemData;
        if (itemBundle == null) {
            return;
        }
        String iconKey = itemBundle.getKey();
        // Each load takes a fresh generation, for example 4 becomes 5. Both callbacks carry 5 and
        // iconKey, so a later bind or load makes them stale.
        int nextGeneration = this.generation + 1;
        this.generation = nextGeneration;
        this.iconKey = iconKey;
        ShortcutRecord record = parseLauncherItem(itemBundle.core);
        // The flag is true for a legacy intent, and setData passes it on as showColor.
        this.grayscale = record != null && record.isLegacyIntent();
        IconResultCallback iconResultCallback = new IconResultCallback(this, iconKey, nextGeneration);
        ExecutorHolder handler = ThreadUtils.mainHandler;
        TaskDispatcher2 taskDispatcher2 = new TaskDispatcher2(2);
        taskDispatcher2.secondary = new ShortcutDrawableLoader(this, itemBundle, iconKey, iconResultCallback, nextGeneration);
        taskDispatcher2.primary = new ImageDoneCallback(nextGeneration, 3, this, iconKey);
        taskDispatcher2.dispatch();
    }

    /** Shows the icon in full color, or desaturated when {@code showColor} is false. */
    public final void applyColorFilter(ShapedIconDrawable icon, boolean showColor) {
        if (icon == null) {
            return;
        }
        if (showColor) {
            icon.clearColorFilter();
        } else {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0.0f);
            icon.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        }
        setBadgeIcon(icon, this.itemData.packageLabel);
    }

    private void setData(ShapedIconDrawable icon) {
        // showColor is true for legacy intents or when shortcuts are supported, so only a
        // non-legacy shortcut without shortcut support is desaturated.
        applyColorFilter(icon, this.grayscale || ClampUtils.supportsShortcuts);
    }

    public void setData(boolean cancelGrayscale) {
        if (this.iconDrawable == null) {
            return;
        }
        // Here the caller's flag takes the place of the supportsShortcuts check. Nothing is drawn
        // while iconDrawable is null.
        applyColorFilter(this.iconDrawable, this.grayscale || cancelGrayscale);
    }

    /**
     * Returns null for empty input, and also for any RuntimeException thrown while decoding, after
     * logging its message.
     */
    public static ShortcutRecord parseLauncherItem(String itemBundle) {
        if (TextUtils.isEmpty(itemBundle)) {
            return null;
        }
        try {
            return AppContainer.instance.getCodec().fromJson(ShortcutRecord.class, itemBundle);
        } catch (RuntimeException e) {
            Logger5.logIssue("ShortcutIcon#parseLauncherItemBundle failed: " + e.getMessage());
            return null;
        }
    }

    public static ComponentName resolveComponentName(LauncherItemEntity itemBundle, ShortcutRecord itemBundle2) {
        // The record's activity comes first. The item's component name is used only when the
        // record has neither an activity nor a package.
        if (!TextUtils.isEmpty(itemBundle2.activity)) {
            return ComponentName.unflattenFromString(itemBundle2.activity);
        }
        if (!TextUtils.isEmpty(itemBundle2.pkg) || TextUtils.isEmpty(itemBundle.componentName)) {
            return null;
        }
        return ComponentName.unflattenFromString(itemBundle.componentName);
    }

    public static boolean matchesGenerationAndKey(ShortcutIconView iconView, String iconKey, int generation) {
        // A view is current only if both generation and key match, and TextUtils.equals counts two
        // null keys as equal.
        return iconView.generation == generation && TextUtils.equals(iconView.iconKey, iconKey);
    }

    public static void setIconDrawable(ShortcutIconView iconView, ShapedIconDrawable shapedIconDrawable) {
        iconView.setData(shapedIconDrawable);
    }
}
