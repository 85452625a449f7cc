/*
 * Runs one of several deferred actions, picked by the kind field, against five untyped slots that
 * the constructors fill. Kind 0 restores a backup into the launcher database: it rebuilds
 * home-screen rows so that parents are inserted before children, then applies app customizations,
 * categories, drawer folders and themes, and adds the counts to a RestoreResult. Kind 1 completes
 * a drop, 2 loads theme packages, 3 records an app launch with the return-animation controller,
 * and 4 downloads a wallpaper; 2 and 4 post their results to the main thread. Kinds 5 to 7 query a
 * remote service and hand back the results, and any other kind runs a consent-info update. The
 * meaning of each slot depends on kind, so a caller must pass arguments in the order that its
 * branch casts them.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetHost;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each slot is cast to the type its branch expects, so pairing a kind with the wrong slot contents
 * fails with a ClassCastException when run executes.
 */
public final class ActionRunnable12 implements Runnable {
    /**
     * Values 0 through 7 select explicit branches in run, and any other value falls through to the
     * consent branch.
     */
    public final int kind;

    /**
     * The slots are final and only set in the constructors, so repeated runs always see the same
     * inputs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Fixes kind 4: fourth is the Context and first, second and third are the three strings that
     * resolveFile passes to the wallpaper download.
     */
    public ActionRunnable12(ValuePresenter fifth, Context fourth, String first, String second, String third) {
        this.kind = 4;
        this.fifth = fifth;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Copies the fields into locals once so that each branch casts local values rather than
        // rereading fields.
        int kind = this.kind;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;

        switch (kind) {
            // Slot layout for the restore: fourth is the Context, third the database, second the
            // RestoreResult that collects counts, first the ShortcutConfigProcessor and fifth the
            // RestorePlan holding workspace items.
            case 0: {
                Context context = (Context) fourth;
                LauncherDatabase database = (LauncherDatabase) third;
                RestoreResult restoreResult = (RestoreResult) second;
                ShortcutConfigProcessor config = (ShortcutConfigProcessor) first;

                // Read before the changed check because the theme section at the end runs whether
                // or not config.changed is set.
                List<JSONObject> themeJsonList = config.fontAssets;

                // When config.changed is true, home items, customizations, categories and folders
                // are all left untouched and only the theme section below can run.
                if (!config.changed) {
                    AppLabelDao_Impl appLabelDao = database.getAppLabelDao();
                    RoomDatabase db1 = appLabelDao.__db;
                    // The Room-style DAO work that follows blocks on disk, so this whole branch
                    // has to be started from a worker thread.
                    db1.assertNotMainThread();
                    SqliteConnectionBase connection = appLabelDao.__preparedStmtOfUpdateCategory;
                    // The statement is released in the outer finally so it goes back to its pool
                    // even if the transaction throws; endTransaction in the inner finally commits
                    // only when setTransactionSuccessful was reached.
                    SqlStatement statement = connection.acquire();
                    try {
                        db1.beginTransaction();
                        try {
                            statement.execute();
                            db1.setTransactionSuccessful();
                        } finally {
                            db1.endTransaction();
                        }
                    } finally {
                        connection.release(statement);
                    }
                    RestorePlan holder = (RestorePlan) fifth;
                    List<RestoreItem> workspaceItems = (List<RestoreItem>) holder.items;

                    // With an empty plan the existing home rows are neither scanned nor deleted,
                    // so the current layout survives unchanged.
                    if (!workspaceItems.isEmpty()) {
                        ArrayList<LauncherItemEntity> existingMetadata = database.getHomeMetadataDao().getAll();
                        // Before the old rows are removed, widget ids they still hold are
                        // collected as stale: type 20000 rows parse the id from core, and type
                        // 20001 rows contribute sourceAppWidgetId only when restoreReason is one
                        // of the two missing-provider strings. Unparseable JSON or an id of zero
                        // or less adds nothing.
                        for (LauncherItemEntity metadata : existingMetadata) {
                            int widgetId = 0;
                            if (metadata.itemType == 20000) {
                                widgetId = BackupRestoreUtils.parseWidgetId(metadata.core);
                            } else if (metadata.itemType == 20001) {
                                String providerJson = metadata.core;
                                if (!TextUtils.isEmpty(providerJson)) {
                                    try {
                                        JSONObject providerJsonObject = new JSONObject(providerJson);
                                        String reason = providerJsonObject.optString("restoreReason");
                                        if ("missing_provider".equals(reason) || "provider_missing".equals(reason)) {
                                            widgetId = providerJsonObject.optInt("sourceAppWidgetId", 0);
                                        }
                                    } catch (JSONException parseError) {
                                        widgetId = 0;
                                    }
                                }
                            }
                            if (widgetId > 0) {
                                restoreResult.staleWidgetIds.add(widgetId);
                            }
                        }
                        // Deletes exactly the rows read above, after their widget ids have been
                        // gathered, so the restored rows below replace them.
                        database.getHomeMetadataDao().deleteAll(existingMetadata);

                        // Rows are inserted in passes so that a child is only written after its
                        // parent has a new id. Example: [A(source 5, parent 0), B(parent 5, with 5
                        // in holder.ids)]; walking backwards, B is skipped because 5 is unmapped,
                        // then A is inserted as 42 and 5 maps to 42. On the second pass B is
                        // stored under 42. If a pass inserts nothing, the size stays the same and
                        // the loop stops.
                        ArrayList<RestoreItem> pendingEntries = new ArrayList<>(workspaceItems);
                        HashMap<Long, Long> oldToNewIds = new HashMap<>();
                        int previousPendingCount = -1;
                        while (!pendingEntries.isEmpty() && pendingEntries.size() != previousPendingCount) {
                            previousPendingCount = pendingEntries.size();
                            // Walking from the end means remove(index) only shifts entries that
                            // have already been visited in this pass.
                            for (int index = pendingEntries.size() - 1; index >= 0; index--) {
                                RestoreItem entry = pendingEntries.get(index);
                                long oldParentId = entry.containerId;
                                long remappedParentId = oldParentId;
                                // Only parents listed in holder.ids are remapped. A
                                // parent id of zero or less, or one not in that set, is stored
                                // unchanged.
                                if (oldParentId > 0 && holder.ids.contains(oldParentId)) {
                                    Long remapped = oldToNewIds.get(oldParentId);
                                    if (remapped == null) {
                                        continue;
                                    }
                                    remappedParentId = remapped;
                                }

                                LauncherItemEntity metadata = new LauncherItemEntity();
                                JSONObject json = entry.row;
                                // The row's own id is cleared so that the database assigns one;
                                // the id returned by insert is what later children are remapped
                                // to.
                                metadata.id = 0;
                                metadata.launcherStyle = json.optInt("launcherStyle", 0);
                                metadata.owner = json.optString("owner", "");
                                // A missing metaType or containerType becomes -1, which matches
                                // none of the type checks below.
                                metadata.itemType = json.optInt("metaType", -1);
                                metadata.containerType = json.optInt("containerType", -1);
                                metadata.containerId = remappedParentId;
                                metadata.row = json.optInt("row", 0);
                                metadata.column = json.optInt("column", 0);
                                metadata.gravity = json.optInt("gravity", 0);
                                metadata.paddings = json.optInt("paddings", 0);
                                metadata.index = json.optInt("index", 0);
                                metadata.packageLabel = json.optString("label", "");
                                metadata.componentName = json.optString("component", "");
                                metadata.userId = json.optLong("userHint", 0);
                                metadata.core = json.optString("core", "");
                                metadata.cellH = (float) json.optDouble("cellH", 0.0);
                                metadata.cellV = (float) json.optDouble("cellV", 0.0);
                                metadata.spanH = (float) json.optDouble("spanH", 0.0);
                                metadata.spanV = (float) json.optDouble("spanV", 0.0);
                                // Only rows of type 2000 in container type 1000 are clamped to the
                                // dock grid. If settings are absent or their lookup throws, the
                                // grid is 5 columns by 4 rows, passed columns first.
                                if (metadata.itemType == 2000 && metadata.containerType == 1000) {
                                    int normalizedRows = 4;
                                    int normalizedColumns = 5;
                                    try {
                                        ClassicSettings dockSettings = ((ServiceRegistry2) AppContainer.instance)
                                                .get(ClassicSettings.class);
                                        if (dockSettings != null) {
                                            normalizedColumns = dockSettings.getDockColumns();
                                            normalizedRows = dockSettings.getDockRows();
                                        }
                                    } catch (RuntimeException e2) {
                                        // use defaults
                                    }
                                    SpanSize normalizedSpan = GridMath.normalizeDockSpan(metadata.spanH, metadata.spanV, normalizedColumns, normalizedRows);
                                    metadata.spanH = normalizedSpan.width;
                                    metadata.spanV = normalizedSpan.height;
                                }
                                metadata.displayLabel = json.optString("customLabel", "");
                                metadata.customIconPath = json.optString("customIconAssetRef", "");
                                metadata.visible = json.optBoolean("isVisible", true);
                                metadata.locked = json.optBoolean("isLocked", false);
                                metadata.main = json.optBoolean("isMain", false);
                                metadata.single = json.optBoolean("isSingle", false);

                                // In single-mode suites every restored row takes the current
                                // single-mode style instead of the one saved in the backup.
                                if (WallpaperColorUtils.isSingleModeSuite()) {
                                    metadata.launcherStyle = WallpaperColorUtils.getSingleModeId();
                                }

                                // Types 40001 and 40002 get a component key generated from their
                                // type; an empty component is left empty.
                                if ((metadata.itemType == 40001 || metadata.itemType == 40002) && !TextUtils.isEmpty(metadata.componentName)) {
                                    metadata.componentName = ItemFactory.getComponentKey(metadata.itemType);
                                }

                                LauncherActivityInfo info = entry.activityInfo;
                                // An activity resolved at restore time overrides the saved
                                // component, user serial and label, and recomputes main and single
                                // from the current filter config, replacing the backup's isMain
                                // and isSingle.
                                if (info != null) {
                                    ComponentName componentName = info.getComponentName();
                                    metadata.componentName = componentName.flattenToString();
                                    metadata.userId = Shared.INSTANCE.getSerialNumber(info.getUser());
                                    CharSequence labelText = info.getLabel();
                                    if (labelText != null) {
                                        metadata.packageLabel = labelText.toString();
                                    }
                                    ItemFilterConfig filterConfig = AppContainer.instance.get(ItemFilterConfig.class);
                                    String keyString = CliSetupUtils.buildKeyString(metadata.userId, metadata.componentName);
                                    metadata.main = filterConfig.mainKeys.contains(keyString);
                                    String packageName = componentName.getPackageName();
                                    metadata.single = filterConfig.singlePackages.contains(packageName);
                                }

                                RestoredShortcut shortcut = entry.shortcut;
                                // Shortcut icons are stored as a separate resource row whose id is
                                // embedded in core; a shortcut with no usable icon is skipped and
                                // stays pending.
                                if (shortcut != null) {
                                    ComponentName sourceComponent = shortcut.component;
                                    ResourceEntity iconResource;
                                    boolean adaptiveIcon = shortcut.legacy;
                                    if (adaptiveIcon) {
                                        byte[] snapshotBytes = shortcut.iconBytes;
                                        if (snapshotBytes != null) {
                                            // The clone gives the resource its own byte array
                                            // instead of sharing the shortcut's.
                                            snapshotBytes = snapshotBytes.clone();
                                        }
                                        if (snapshotBytes == null) {
                                            Logger3.warn("Validated shortcut icon asset is unavailable.");
                                            // Only this entry is skipped. It stays pending and
                                            // is left to the leftover handling below, while the
                                            // remaining entries and sections still run.
                                            continue;
                                        }
                                        iconResource = new ResourceEntity();
                                        iconResource.component = sourceComponent.flattenToString();
                                        iconResource.resType = 2;
                                        iconResource.resItem = snapshotBytes;
                                    } else if (shortcut.icon != null) {
                                        iconResource = new ResourceEntity();
                                        iconResource.component = shortcut.icon.sourceComponent;
                                        iconResource.resType = shortcut.icon.iconType;
                                        iconResource.resItem = shortcut.icon.iconBytes;
                                    } else {
                                        iconResource = null;
                                    }
                                    if (iconResource == null) {
                                        Logger3.warn("Shortcut icon resource is unavailable.");
                                        // Same as above: only this entry is skipped.
                                        continue;
                                    }
                                    // The resource is inserted before the home row, so its id
                                    // exists for the core payload built below.
                                    long iconResId = database.getResourceDao().insert(iconResource);
                                    metadata.componentName = sourceComponent.flattenToString();
                                    metadata.userId = shortcut.userSerial;
                                    String shortcutLabel = shortcut.label;
                                    if (!TextUtils.isEmpty(shortcutLabel)) {
                                        metadata.packageLabel = shortcutLabel;
                                    }
                                    String shortcutId = shortcut.shortcutId;
                                    // Legacy shortcuts store a serialized ShortcutRecord that also
                                    // keeps the intent URI and creator. Others store a small JSON
                                    // object with core, res_id and version, and fall back to a
                                    // ShortcutRecord without intent fields if that JSON cannot be
                                    // built.
                                    if (adaptiveIcon) {
                                        ShortcutRecord record = new ShortcutRecord(0);
                                        record.core = shortcutId;
                                        record.resId = iconResId;
                                        record.version = shortcut.installTime;
                                        // The intent URI carries the intent's flags and extras.
                                        record.targetIntentUri = shortcut.intentUri;
                                        record.creatorComponent = sourceComponent.flattenToString();
                                        record.shortcutKind = "legacy_intent";
                                        metadata.core = AppContainer.instance.getCodec().toJson(record);
                                    } else {
                                        try {
                                            JSONObject coreJson = new JSONObject();
                                            coreJson.put("core", shortcutId);
                                            coreJson.put("res_id", iconResId);
                                            coreJson.put("version", shortcut.installTime);
                                            metadata.core = coreJson.toString();
                                        } catch (JSONException e3) {
                                            ShortcutRecord fallback = new ShortcutRecord(0);
                                            fallback.core = shortcutId;
                                            fallback.resId = iconResId;
                                            fallback.version = shortcut.installTime;
                                            metadata.core = AppContainer.instance.getCodec().toJson(fallback);
                                        }
                                    }
                                }

                                RestoredWidget widget = entry.widget;
                                // A positive appWidgetId becomes a live type 20000 row with an
                                // AppWidgetItem core. Anything else becomes a type 20001
                                // placeholder whose restoreReason and sourceAppWidgetId are what
                                // the stale-id scan above reads back on a later restore. In both
                                // cases spans of zero or less are raised to 1.
                                if (widget != null) {
                                    int restoredWidgetId = widget.appWidgetId;
                                    int resizeMode = widget.resizeMode;
                                    long userHint = widget.userHint;
                                    String providerComponent = widget.providerComponent;
                                    String providerPackage = widget.providerPackage;
                                    String storedLabel = widget.label;
                                    if (restoredWidgetId > 0) {
                                        metadata.itemType = 20000;
                                        metadata.componentName = providerComponent;
                                        metadata.userId = userHint;
                                        if (!TextUtils.isEmpty(storedLabel)) {
                                            metadata.packageLabel = storedLabel;
                                        }
                                        AppWidgetItem widgetItem = new AppWidgetItem(0);
                                        widgetItem.appWidgetId = restoredWidgetId;
                                        widgetItem.resizeMode = resizeMode;
                                        widgetItem.provider = providerComponent;
                                        widgetItem.user = userHint;
                                        widgetItem.contentMode = "live";
                                        widgetItem.previewMode = "live";
                                        widgetItem.extra = "";
                                        widgetItem.providerVersion = BackupRestoreUtils.getPackageVersionCode(providerPackage);
                                        metadata.core = AppContainer.instance.getCodec().toJson(widgetItem);
                                        if (metadata.spanH <= 0.0f) {
                                            metadata.spanH = 1.0f;
                                        }
                                        if (metadata.spanV <= 0.0f) {
                                            metadata.spanV = 1.0f;
                                        }
                                    } else {
                                        metadata.itemType = 20001;
                                        metadata.componentName = providerComponent;
                                        metadata.userId = userHint;
                                        if (!TextUtils.isEmpty(storedLabel)) {
                                            metadata.packageLabel = storedLabel;
                                        } else if (!TextUtils.isEmpty(providerPackage)) {
                                            metadata.packageLabel = providerPackage;
                                        }
                                        if (metadata.spanH <= 0.0f) {
                                            metadata.spanH = 1.0f;
                                        }
                                        if (metadata.spanV <= 0.0f) {
                                            metadata.spanV = 1.0f;
                                        }
                                        try {
                                            JSONObject placeholderJson = new JSONObject();
                                            placeholderJson.put("placeholder_type", "widget_restore");
                                            placeholderJson.put("providerComponent", providerComponent);
                                            placeholderJson.put("providerPackage", providerPackage);
                                            placeholderJson.put("label", storedLabel);
                                            placeholderJson.put("userHint", userHint);
                                            placeholderJson.put("sourceAppWidgetId", widget.sourceWidgetId);
                                            placeholderJson.put("resizeMode", resizeMode);
                                            placeholderJson.put("runtimeState", "restore_pending");
                                            placeholderJson.put("restoreReason", widget.reason);
                                            // The span has already been raised to at least 1, and
                                            // rounding stores whole cells: a span of 1.6 is
                                            // written as 2 and a span of 1.2 as 1.
                                            placeholderJson.put("spanH", Math.max(1, Math.round(metadata.spanH)));
                                            placeholderJson.put("spanV", Math.max(1, Math.round(metadata.spanV)));
                                            // This container id is the remapped parent, not the
                                            // one from the backup.
                                            placeholderJson.put("containerId", metadata.containerId);
                                            placeholderJson.put("containerType", metadata.containerType);
                                            placeholderJson.put("index", metadata.index);
                                            placeholderJson.put("lastKnownVersion", BackupRestoreUtils.getPackageVersionCode(providerPackage));
                                            placeholderJson.put("createdAt", System.currentTimeMillis());
                                            metadata.core = placeholderJson.toString();
                                        } catch (JSONException e) {
                                            // An empty core yields no widget id when the stale
                                            // scan reads this row later.
                                            metadata.core = "";
                                        }
                                    }
                                }

                                HomeMetadataDao homeMetadataDao = database.getHomeMetadataDao();
                                // When the check against existing rows succeeds, the item is
                                // resized from its parent. It keeps 2 by 2 only if it was exactly
                                // 2 by 2 and the parent's column and row are each zero or less, or
                                // at least 2; otherwise it becomes 1 by 1. Example: a 2 by 2 item
                                // under a parent at column 3, row 1 becomes 1 by 1. Both spans
                                // come from one value, so the result is always square.
                                if (WallpaperStateUtils.isSuccessChain(metadata, homeMetadataDao::findById)) {
                                    LauncherItemEntity parent = database.getHomeMetadataDao().findById(metadata.containerId);
                                    int spanH = metadata.spanH == 2.0f && metadata.spanV == 2.0f ? 2 : 1;
                                    metadata.spanH = (parent.column <= 0 || parent.column >= 2) && (parent.row <= 0 || parent.row >= 2) ? spanH : 1;
                                    metadata.spanV = (parent.column <= 0 || parent.column >= 2) && (parent.row <= 0 || parent.row >= 2) ? spanH : 1;
                                }

                                // Only positive source ids are mapped, so children cannot be
                                // attached to an item that had no source id.
                                long newId = database.getHomeMetadataDao().insert(metadata);
                                long oldId = entry.sourceId;
                                if (oldId > 0) {
                                    oldToNewIds.put(oldId, newId);
                                }
                                restoreResult.restoredItems++;
                                pendingEntries.remove(index);
                            }
                        }
                        // Entries still pending after the passes are not inserted. The only
                        // cleanup is for those holding a live widget id: that id is deleted from a
                        // widget host created on first need, removed from the plan and from the
                        // result lists, and restoredWidgets is lowered without going below zero.
                        if (!pendingEntries.isEmpty()) {
                            AppWidgetHost host = null;
                            for (RestoreItem entry : pendingEntries) {
                                RestoredWidget widget = entry.widget;
                                if (widget != null && widget.appWidgetId > 0) {
                                    if (host == null) {
                                        host = new WidgetHost(context.getApplicationContext(), 777);
                                    }
                                    int broken = entry.widget.appWidgetId;
                                    host.deleteAppWidgetId(broken);
                                    // Boxing makes removal match by value; if these are Lists, an
                                    // int argument would remove by index instead.
                                    holder.widgetIds.remove(Integer.valueOf(broken));
                                    restoreResult.widgetIds.remove(Integer.valueOf(broken));
                                    if (restoreResult.restoredWidgets > 0) {
                                        restoreResult.restoredWidgets--;
                                    }
                                }
                            }
                        }
                    }

                    // Each customization applies to every enabled app row that matches its
                    // component and user; entries with an empty component or no match are skipped.
                    // Each updated row is counted separately.
                    for (JSONObject customizationJson : (List<JSONObject>) config.pinnedIds) {
                        String component = customizationJson.optString("component", "");
                        long userHint = customizationJson.optLong("userHint", 0);
                        if (TextUtils.isEmpty(component)) {
                            continue;
                        }
                        ArrayList<LauncherAppItem> matched = (ArrayList<LauncherAppItem>) database.getAppLabelDao().getEnabledByComponentAndUser(userHint, component);
                        if (matched.isEmpty()) {
                            continue;
                        }
                        for (LauncherAppItem item : matched) {
                            item.customLabel = customizationJson.optString("customLabel", "");
                            item.customIconPath = customizationJson.optString("customIconAssetRef", "");
                            String category = customizationJson.optString("customCategory", "");
                            // An empty category is stored as null rather than as an empty string.
                            item.customCategory = TextUtils.isEmpty(category) ? null : category;
                            item.customColor = customizationJson.optInt("customColor", 0);
                            // isLocked always overwrites hidden, while isMain and isSingle keep
                            // the row's current excluded and blocked values when the keys are
                            // absent.
                            item.hidden = customizationJson.optBoolean("isLocked", false);
                            item.excluded = customizationJson.optBoolean("isMain", item.excluded);
                            item.blocked = customizationJson.optBoolean("isSingle", item.blocked);
                            // When visibilityMask is absent, userHidden true stands for 14.
                            // Examples: a mask of 1 gives 1 & 0xe = 0, so flag bits 2, 4 and 8 are
                            // cleared; a mask of 4 is non-zero under 0xe, so all three bits are
                            // set.
                            int visibilityMask = customizationJson.optInt(
                                    "visibilityMask",
                                    customizationJson.optBoolean("userHidden", false)
                                            ? 14
                                            : 0);
                            // bits 2, 4 and 8 all follow the hidden state
                            boolean hidden = (visibilityMask & 0xe) != 0;
                            item.flags = hidden ? (item.flags | 2) : (item.flags & ~2);
                            item.flags = hidden ? (item.flags | 4) : (item.flags & ~4);
                            item.flags = hidden ? (item.flags | 8) : (item.flags & ~8);
                            item.customized = true;
                            database.getAppLabelDao().update(item);
                            restoreResult.restoredCustomizations++;
                        }
                    }

                    // The category table is cleared whenever tiles are allowed, so an empty backup
                    // list leaves no categories at all.
                    if (config.allowTiles) {
                        database.getAppCategoryDao().clearAll();
                        ArrayList<AppCategory> categories = new ArrayList<>();
                        for (JSONObject categoryJson : (List<JSONObject>) config.customIcons) {
                            AppCategory category = new AppCategory();
                            category.categoryId = categoryJson.optInt("appCategory", 0);
                            category.categoryKey = categoryJson.optString("cloudTag", "");
                            category.label = categoryJson.optString("categoryName", "");
                            category.title = categoryJson.optString("customName", "");
                            category.order = categoryJson.optInt("orderIndex", 0);
                            category.visible = categoryJson.optBoolean("isEnable", true);
                            category.iconName = categoryJson.optString("icon", "");
                            category.isDeletable = categoryJson.optBoolean("isDeletable", false);
                            categories.add(category);
                        }
                        if (!categories.isEmpty()) {
                            database.getAppCategoryDao().insertAll(categories);
                        }
                    }

                    // These entries are drawer folders, each holding an items array and scope
                    // fields.
                    List<JSONObject> widgets = config.widgets;
                    if (config.hasLegacyIntents) {
                        // In single-mode suites with drawer folders disabled, existing folders are
                        // kept and every backup folder is counted as skipped.
                        if (WallpaperColorUtils.isSingleModeSuite() && !BackupRestoreUtils.isDrawerFoldersEnabled(context)) {
                            restoreResult.skippedFolders += widgets.size();
                            BackupRestoreUtils.countItems(widgets);
                        } else {
                            // Otherwise existing folders and their items are deleted before
                            // checking isDrawerFoldersEnabled, so a refusal here leaves no folders at
                            // all.
                            database.drawerFolderDao().deleteAllItems();
                            database.drawerFolderDao().deleteAllFolders();
                            if (!BackupRestoreUtils.isDrawerFoldersEnabled(context)) {
                                restoreResult.skippedFolders += widgets.size();
                                BackupRestoreUtils.countItems(widgets);
                            } else {
                                Set<String> installedKeys = new HashSet<>();
                                // Only app keys present in the database now are accepted, so items
                                // for apps that are not installed are dropped from their folders.
                                for (LauncherAppItem appItem : (List<LauncherAppItem>) database.getAppLabelDao().getAll()) {
                                    if (appItem != null && !TextUtils.isEmpty(appItem.appKey)) {
                                        installedKeys.add(appItem.appKey);
                                    }
                                }
                                Set<Integer> activeCategories = new HashSet<>();
                                // Read after the category restore above, so scoped folders are
                                // checked against the restored, visible categories.
                                for (AppCategory category : database.getAppCategoryDao().getAllCategories()) {
                                    if (category != null && category.visible) {
                                        activeCategories.add(category.categoryId);
                                    }
                                }
                                for (JSONObject folderJson : widgets) {
                                    JSONArray itemArray = folderJson.optJSONArray("items");
                                    ArrayList<DrawerFolderItemRecord> items = new ArrayList<>();
                                    if (itemArray != null) {
                                        // Each key is added once per folder, and itemIndex counts
                                        // only accepted items. Example: [a, x (not installed), a,
                                        // b] gives a at index 0 and b at index 1.
                                        Set<String> seen = new HashSet<>();
                                        for (int i = 0; i < itemArray.length(); i++) {
                                            JSONObject itemJson = itemArray.optJSONObject(i);
                                            String appKey = itemJson == null ? "" : itemJson.optString("appKey", "");
                                            if (!TextUtils.isEmpty(appKey)
                                                    && installedKeys.contains(appKey)
                                                    && seen.add(appKey)) {
                                                DrawerFolderItemRecord folderItem = new DrawerFolderItemRecord();
                                                folderItem.appKey = appKey;
                                                folderItem.itemIndex = items.size();
                                                folderItem.addedAt = itemJson.optLong("addedAt", 0);
                                                items.add(folderItem);
                                            }
                                        }
                                    }
                                    // A folder left with no accepted items is counted as skipped
                                    // and not created.
                                    if (items.isEmpty()) {
                                        restoreResult.skippedFolders++;
                                        continue;
                                    }
                                    // Only scopeType 1 is treated as scoped; any other value is
                                    // stored as 0 with category -1.
                                    boolean scoped = folderJson.optInt("scopeType", 0) == 1;
                                    int category = scoped
                                            ? folderJson.optInt("scopeCategory", -1)
                                            : -1;
                                    // A folder scoped to a category that is missing or not visible
                                    // is skipped.
                                    if (scoped && !activeCategories.contains(category)) {
                                        restoreResult.skippedFolders++;
                                        continue;
                                    }
                                    DrawerFolderRecord folder = new DrawerFolderRecord();
                                    folder.name = folderJson.optString("name", "");
                                    folder.scopeType = scoped ? 1 : 0;
                                    folder.scopeCategory = category;
                                    folder.orderIndex = folderJson.optInt("orderIndex", 0);
                                    folder.createdAt = folderJson.optLong("createdAt", 0);
                                    folder.updatedAt = folderJson.optLong("updatedAt", 0);
                                    long folderId = database.drawerFolderDao().insertFolder(folder);
                                    // A non-positive folder id counts as a failed insert, so the
                                    // folder's items are not written.
                                    if (folderId <= 0) {
                                        restoreResult.skippedFolders++;
                                        continue;
                                    }
                                    for (DrawerFolderItemRecord item : items) {
                                        // Items get their folder id only once it is known, then
                                        // all of them are written in one bulk insert.
                                        item.folderId = folderId;
                                    }
                                    database.drawerFolderDao().insertItems(items);
                                    restoreResult.restoredFolders++;
                                }
                            }
                        }
                    }
                }

                // Runs regardless of config.changed, gated only by the policy. The theme table is
                // cleared first, so a backup without valid themes leaves none.
                if (AppConfig.getInstance().policy != null) {
                    database.getLauncherThemeDao().clearThemes();
                    ArrayList<SettingsData> themes = new ArrayList<>();
                    long newestThemeTime = 0;
                    for (JSONObject themeJson : themeJsonList) {
                        long lastAppliedAt = themeJson.optLong("lastAppliedAt", 0);
                        if (lastAppliedAt > newestThemeTime) {
                            newestThemeTime = lastAppliedAt;
                        }
                    }
                    // The applied theme is stamped later than both the current time and every
                    // backup timestamp. Example: newest backup value 2000 with a clock at 1500
                    // gives 2001.
                    long currentApplied = Math.max(System.currentTimeMillis(), newestThemeTime + 1);
                    for (JSONObject themeJson : themeJsonList) {
                        String sourceThemeId = themeJson.optString("sourceThemeId", "");
                        // Themes without a source id are dropped, and restoredThemes counts only
                        // themes that were inserted.
                        if (TextUtils.isEmpty(sourceThemeId)) {
                            continue;
                        }
                        SettingsData theme = new SettingsData();
                        theme.id = sourceThemeId;
                        theme.type = themeJson.optInt("schemaVersion", 1);
                        theme.name = themeJson.optString("name", "");
                        theme.description = themeJson.optString("description", "");
                        theme.launcherStyle = themeJson.optInt("launcherStyle", theme.launcherStyle);
                        theme.themeColor = themeJson.optInt("themeColor", 0);
                        theme.wallpaperPath = themeJson.optString("wallpaperAssetRef", "");
                        theme.thumbnailPath = themeJson.optString("thumbnailAssetRef", "");
                        theme.createdAt = themeJson.optLong("createdAt", 0);
                        theme.updatedAt = themeJson.optLong("updatedAt", 0);
                        ThemeApplyResult availability = config.context;
                        // If the apply did not happen, every theme gets 0. Otherwise only the
                        // applied theme gets currentApplied and the rest keep their backup values.
                        if (!availability.applied) {
                            theme.lastAppliedAt = 0;
                        } else if (TextUtils.equals(sourceThemeId, availability.themeId)) {
                            theme.lastAppliedAt = currentApplied;
                        } else {
                            theme.lastAppliedAt = themeJson.optLong("lastAppliedAt", 0);
                        }
                        theme.usageCount = themeJson.optInt("appliedTimes", 0);
                        // A missing config falls back to a minimal versioned JSON object.
                        theme.settingsJson = themeJson.optString("configJson", "{\"version\":1}");
                        themes.add(theme);
                    }
                    if (!themes.isEmpty()) {
                        database.getLauncherThemeDao().insertAll(themes);
                        restoreResult.restoredThemes = themes.size();
                    }
                }
                return;
            }
            case 1: {
                // Slot layout: fifth is the DropHandler, first the dragged stack, second the
                // activity, third the grid container and fourth the proximity target.
                DropHandler dropHandler = (DropHandler) fifth;
                Stack stack = (Stack) first;
                // The stack is marked as handled before normalDrop runs.
                dropHandler.handledDraggables.addAll(stack);
                dropHandler.normalDrop((BaseActivity) second, stack, (AlignGridContainer) third, (ProximityTarget) fourth);
                return;
            }
            case 2: {
                // The packages are loaded on the current thread, and the map is posted to the main
                // thread together with this runnable.
                HashMap map = AppUtils.loadThemePackages();
                ThreadUtils.runOnMain(new TaskRunnable(17, this, map));
                return;
            }
            case 3:
                reportLaunch();
                return;
            case 4:
                resolveFile();
                return;
            case 5: {
                // Slot layout: first is the session owner, second the property record, third the
                // Bundle, fourth the callback and fifth the log tag.
                SessionOwner holder1 = (SessionOwner) first;
                UserPropertyRecord conditionFilter = (UserPropertyRecord) second;
                Bundle receiver = (Bundle) third;
                TriggerCallback triggerCallback = (TriggerCallback) fourth;
                String callbackTag = (String) fifth;
                MeasurementCore serviceContext = holder1.core;
                // Initialization happens before the query so that getTriggerUris runs against a
                // ready core.
                serviceContext.ensureInitialized();
                List triggerActions = serviceContext.getTriggerUris(receiver, conditionFilter);
                try {
                    triggerCallback.onTriggerUris(triggerActions);
                } catch (RemoteException e) {
                    serviceContext.logger().warnings.logValues(callbackTag, e, "Failed to return trigger URIs for app");
                }
                return;
            }
            case 6: {
                // The reference doubles as a monitor. The finally block calls notify while the
                // monitor is still held, so a thread waiting on the same object is woken on
                // success, when there is no connection, and when a RemoteException is thrown. On
                // failure the reference holds an empty list instead of staying unset.
                AtomicReference result = (AtomicReference) first;
                synchronized (result) {
                    try {
                        UploadSession connector = (UploadSession) fifth;
                        RemoteService proxy2 = connector.remoteService;
                        if (proxy2 != null) {
                            String callingPackage = (String) second;
                            if (TextUtils.isEmpty(null)) {
                                result.set(proxy2.fetchWithProperty(callingPackage,
                                        (String) third,
                                        (UserPropertyRecord) fourth));
                            } else {
                                result.set(proxy2.fetch(null,
                                        callingPackage,
                                        (String) third));
                            }
                            // Called only after a successful remote call, and not on the failure
                            // paths.
                            connector.onServiceCalled();
                        } else {
                            LogService logger = ((ComponentContext2) connector.appContext).logService;
                            ComponentContext2.checkInitialized(logger);
                            logger.error.logMessage("(legacy) Failed to get conditional properties; not connected to service", null,
                                    (String) second, (String) third);
                            result.set(Collections.EMPTY_LIST);
                        }
                    } catch (RemoteException e3) {
                        LogService logger2 = ((ComponentContext2) ((UploadSession) fifth).appContext).logService;
                        ComponentContext2.checkInitialized(logger2);
                        logger2.error.logMessage("(legacy) Failed to get conditional properties; remote exception", null,
                                (String) second, e3);
                        ((AtomicReference) first).set(Collections.EMPTY_LIST);
                    } finally {
                        ((AtomicReference) first).notify();
                    }
                }
                return;
            }
            case 7: {
                IResultCallback callback = (IResultCallback) fourth;
                String callingInfo = (String) second;
                String callingPackage = (String) first;
                UploadSession connectConnector = (UploadSession) fifth;
                // Starts empty so that the finally block delivers an empty list when there is no
                // connection or the remote call throws.
                ArrayList rows = new ArrayList<>();
                try {
                    RemoteService proxy = connectConnector.remoteService;
                    if (proxy != null) {
                        rows = ResultDispatcher.toList(proxy.fetchWithProperty(callingPackage,
                                callingInfo,
                                (UserPropertyRecord) third));
                        connectConnector.onServiceCalled();
                    } else {
                        LogService logger = ((ComponentContext2) connectConnector.appContext).logService;
                        ComponentContext2.checkInitialized(logger);
                        logger.error.logValues(callingPackage, callingInfo, "Failed to get conditional properties; not connected to service");
                    }
                } catch (RemoteException e4) {
                    LogService logger = ((ComponentContext2) connectConnector.appContext).logService;
                    ComponentContext2.checkInitialized(logger);
                    logger.error.logMessage("Failed to get conditional properties; remote exception", callingPackage, callingInfo, e4);
                } finally {
                    // Delivery sits in finally, so the callback gets exactly one result on every
                    // path through the try.
                    CallbackDispatcher dispatcher = ((ComponentContext2) connectConnector.appContext).dispatcher;
                    ComponentContext2.checkInitialized(dispatcher);
                    dispatcher.deliver(callback, rows);
                }
                return;
            }
            default: {
                // The consent SDK's requestConsentInfoUpdate worker step over this version's
                // consent classes (BackgroundTask2's default runs it with the same names).
                ConsentUpdateRequester consent = (ConsentUpdateRequester) first;
                Handler handler = (Handler) consent.mainHandler;
                EventRecorder eventLogger = (EventRecorder) consent.recorder;
                Activity activity = (Activity) second;
                ObfuscatedHolder callbackHandler = (ObfuscatedHolder) third;
                SuccessListener form = (SuccessListener) fourth;
                ItemEventListener consentCallback = (ItemEventListener) fifth;
                try {
                    DebugSettings debugSettings = (DebugSettings) callbackHandler.debugSettings;
                    // The hashed device id is logged only when there are no debug settings or the
                    // device is not marked as a test device.
                    if (debugSettings == null || !debugSettings.testDevice) {
                        String hashedId = BackupUtils2.getDeviceIdHash((Application) consent.application);
                        Log.i("UserMessagingPlatform", "Use new ConsentDebugSettings.Builder().addTestDeviceHashedId(\"" + hashedId + "\") to set this as a debug device.");
                    }
                    // The request is built from the activity and holder, sent, and the response
                    // parsed; a ConsentException or RuntimeException from any of these steps goes
                    // to the handlers below.
                    ConsentRequest requestConfig = consent.requestConsentInfo(((IndexedTuple) consent.requestBuilder).build(activity, callbackHandler));
                    ConsentResponse consentInfoInternal = ((ConsentClient) consent.responseParser).parse(requestConfig);
                    ConsentPreferences prefs = (ConsentPreferences) consent.preferences;
                    int consentStatus = consentInfoInternal.consentStatus;
                    // commit writes the value synchronously before execution continues, and the
                    // status and the requirement are written as separate edits.
                    prefs.prefs.edit().putInt("consent_status", consentStatus).commit();
                    int privacyOptionsRequirementStatus = consentInfoInternal.privacyOptionsRequirement;
                    prefs.prefs.edit().putString("privacy_options_requirement_status", ConsentStrings.requirementStatusName(privacyOptionsRequirementStatus)).commit();
                    FormInfoHolder debugConsentHolder = (FormInfoHolder) consent.formHolder;
                    FormInfo consentData = (FormInfo) consentInfoInternal.formInfo;
                    // The parsed form info replaces whatever the holder had stored before.
                    debugConsentHolder.current.set(consentData);
                    eventLogger.record((Queue) eventLogger.pendingEvents.get(), 8, 9, null);
                    ((ExecutorHolder) consent.executorHolder).executor.execute(new ConsentCallbackTask(consent, form, consentInfoInternal, 11));
                } catch (ConsentException e) {
                    String message = ServiceLocator2.concat("RequestConsentUpdate exception. Error: ", e.getMessage(), ", cause: ", String.valueOf(e.getCause()));
                    eventLogger.record((Queue) eventLogger.pendingEvents.get(), 8, 9, message);
                    // A ConsentException is posted unchanged with code 0.
                    handler.post(new ConsentErrorTask(consentCallback, e, 0));
                } catch (RuntimeException e2) {
                    String message = "RequestConsentUpdate RuntimeException. " + e2.getMessage();
                    eventLogger.record((Queue) eventLogger.pendingEvents.get(), 8, 9, message);
                    // Any other runtime failure is wrapped in a ConsentException with code 1 and
                    // its stack trace, so the callback always receives a ConsentException.
                    ConsentException formError = new ConsentException(1, "Caught exception when trying to request consent info update: ".concat(String.valueOf(Log.getStackTraceString(e2))));
                    handler.post(new ConsentErrorTask(consentCallback, formError, 1));
                }
                return;
            }
        }
    }

    /**
     * Fixes kind 2. The componentContext argument is not stored in any slot.
     */
    public ActionRunnable12(LinearLayout first, Context fourth, CommonDialog second, ComponentContext componentContext, AppEditState third, ResultCallback9 fifth) {
        this.kind = 2;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
    }

    /**
     * Generic form: the caller passes all five slots in order and the kind last.
     */
    public ActionRunnable12(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Same as the generic form except that fifth comes first and first must be Serializable.
     */
    public ActionRunnable12(Object fifth, Serializable first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Any exception from the download leaves the result null, and the result is still posted to
     * the main thread, so whatever receives it must handle null.
     */
    private final void resolveFile() {
        File result = null;
        try {
            result = IntUtils.downloadWallpaper((Context) fourth, (String) first, (String) second, (String) third);
        } catch (Exception e) {
            // keep null result
        }
        ThreadUtils.runOnMain(new DispatchRunnable3(29, this, result));
    }

    /**
     * Slot layout: first is the ComponentContext, second the launched view, third the package
     * name, fourth the class name and fifth the source tag.
     */
    private final void reportLaunch() {
        ReturnAnimationController widgetHost = AppContainer.instance.get(ReturnAnimationController.class);
        ComponentContext context = (ComponentContext) first;
        View targetView = (View) second;
        String packageName = (String) third;
        String className = (String) fourth;
        String source = (String) fifth;
        long launchTime = System.currentTimeMillis();
        // Read once so that the impression, initEnvironment and updateState all see the same
        // answer.
        boolean returnAnimationSupported = ReturnAnimationController.isSupported();
        ViewTarget viewTarget = ViewTarget.create(targetView);

        // 0 means unknown, 1 means launched from inside the workspace, and 2 means the resolved
        // host is a WindowContainerView.
        int sourceType = 0;
        // The labeled break leaves the whole block, so once the view is found inside the
        // workspace, resolveHostView is never called and the source type stays 1.
        findSource:
        if (viewTarget != null) {
            if (context != null) {
                BaseLauncherActivity activity = (BaseLauncherActivity) context;
                if (activity.getWorkspace() != null && targetView != null) {
                    LauncherWidgetBase workspace = (LauncherWidgetBase) activity.getWorkspace();
                    // walk up the view tree looking for the workspace
                    View view = targetView;
                    while (view != null) {
                        if (view == workspace) {
                            sourceType = 1;
                            break findSource;
                        }
                        ViewParent parent = view.getParent();
                        // The walk stops at the first parent that is not a View, which is normally
                        // the top of the hierarchy.
                        if (!(parent instanceof View)) {
                            break;
                        }
                        view = (View) parent;
                    }
                }
            }
            // Reached when there is no context or workspace, or the view is not inside the
            // workspace.
            Object targetHost = widgetHost.resolveHostView(context, targetView);
            if (targetHost instanceof WindowContainerView) {
                sourceType = 2;
            }
        }
        String parentId = null;
        // A folder icon's own launch token takes precedence over the source type when it names a
        // non-empty entry type.
        if (targetView instanceof LargeFolderIcon) {
            LaunchSourceToken launchToken = ((LargeFolderIcon) targetView).getLargeFolderLaunchSourceTokenForBridge();
            if (launchToken != null && !TextUtils.isEmpty(launchToken.entryType)) {
                parentId = launchToken.entryType;
            }
        }
        if (parentId == null) {
            if (sourceType == 2) {
                parentId = "opened_folder";
            } else if (sourceType == 1) {
                parentId = "desktop";
            } else {
                parentId = "";
            }
        }
        ViewImpressionInfo impression = new ViewImpressionInfo(packageName, source, targetView, sourceType, parentId, launchTime, returnAnimationSupported);

        // The package name and the class name are each registered as recent labels for the view;
        // the class name is skipped when it is empty or equal to the package name.
        if (!TextUtils.isEmpty(packageName)) {
            ViewLabel viewLabel = new ViewLabel();
            viewLabel.label = packageName;
            viewLabel.view = targetView;
            widgetHost.addRecent(viewLabel);
        }
        if (!TextUtils.isEmpty(className) && !TextUtils.equals(packageName, className)) {
            ViewLabel viewLabel = new ViewLabel();
            viewLabel.label = className;
            viewLabel.view = targetView;
            widgetHost.addRecent(viewLabel);
        }

        // Under the controller's lock, the previous launch is torn down before the new contract is
        // installed: the pending timeout is cancelled, then any unfinished animation.
        synchronized (widgetHost.lock) {
            widgetHost.initEnvironment(returnAnimationSupported);
            ReturnTimeoutTask pendingTask = widgetHost.timeoutTask;
            if (pendingTask != null) {
                ThreadUtils.cancelRunnable(pendingTask);
                widgetHost.timeoutTask = null;
            }
            widgetHost.lastContractTime = 0;
            widgetHost.cancelTimeout();

            ReturnAnimationState pendingFuture = widgetHost.runningAnimation;
            if (pendingFuture != null) {
                if (!pendingFuture.finished) {
                    // Ends through its end listener, which finishes it as cancelled.
                    pendingFuture.animator.cancel();
                }
                widgetHost.runningAnimation = null;
            }

            // Each launch gets the next generation number, which is stored in the new contract
            // alongside the impression.
            long generation = widgetHost.launchGeneration + 1;
            widgetHost.launchGeneration = generation;
            widgetHost.currentContract = new ChainedBitSet(5, generation, impression);
            widgetHost.lastEventTime = 0;
            CacheEntryInfo2 state = widgetHost.state;
            // The state is marked complete before updateState runs with the same support flag used
            // above.
            state.complete = true;

            if (debug.DebugConfig.DEBUG && targetView != null) {
                targetView.isAttachedToWindow();
            }

            widgetHost.updateState(returnAnimationSupported);
        }
    }
}
