/*
 * Turns a launcher item into a pending widget-restore placeholder. It fills missing provider
 * details from fallbacks, records a JSON snapshot in restoreJson, saves the item when it has a
 * positive id, and refreshes the placeholder view. It runs only while its generation still matches
 * the host's widgetCountVolatile.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class WidgetRestoreTask implements Runnable {

    public final int generation;
    public final boolean enabled;
    public final WidgetState providerInfo;
    public final LauncherItemEntity item;
    public final WidgetRestorePlaceholder view;
    public final LauncherWidgetManager host;

    public WidgetRestoreTask(LauncherWidgetManager host, int generation, LauncherItemEntity item, WidgetState providerInfo, WidgetRestorePlaceholder view, boolean enabled) {
        this.host = host;
        this.generation = generation;
        this.item = item;
        this.providerInfo = providerInfo;
        this.view = view;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // When the host's value has changed since this task was built, the task does nothing.
        if (generation != host.widgetCountVolatile) {
            return;
        }
        LauncherItemEntity item = this.item;
        WidgetState info = this.providerInfo;
        String component = info.providerComponent;
        String reason = info.reason;
        String metaComponent = item.providerName;
        // The provider component falls back to the item's providerName and then to an empty
        // string; the package falls back to the one packageOf derives from the component.
        if (TextUtils.isEmpty(component)) {
            component = metaComponent == null ? "" : metaComponent;
        }
        String packageName = info.packageName;
        String derivedPackage = LauncherWidgetManager.packageOf(component);
        if (TextUtils.isEmpty(packageName)) {
            packageName = derivedPackage;
        }
        item.itemType = 20001;
        item.providerName = component;
        long profile = info.userHint;
        // Only a positive userHint replaces the item's userId, and the snapshot records the
        // resulting value.
        if (profile > 0L) {
            item.userId = profile;
        }
        String finalReason = TextUtils.isEmpty(reason) ? info.state : reason;
        try {
            JSONObject snapshot = new JSONObject();
            snapshot.put("placeholder_type", "widget_restore");
            snapshot.put("providerComponent", component);
            snapshot.put("providerPackage", packageName);
            snapshot.put("label", item.packageLabel == null ? "" : item.packageLabel);
            snapshot.put("userHint", item.userId);
        
            // Negative widget ids are stored as 0.
            snapshot.put("sourceAppWidgetId", Math.max(0, this.providerInfo.appWidgetId));
        
            WidgetItemData core = LauncherWidgetManager.parseCoreData(item);

            snapshot.put("resizeMode", core != null ? core.resizeMode : 0);
            snapshot.put("runtimeState", "restore_pending");
            snapshot.put("restoreReason", finalReason);
            // Spans round to at least 1, so 2.4 gives 2 and 0.3 gives 1.
            snapshot.put("spanH", Math.max(1, Math.round(item.spanH)));
            snapshot.put("spanV", Math.max(1, Math.round(item.spanV)));
            snapshot.put("containerId", item.containerId);
            snapshot.put("containerType", item.containerType);
            snapshot.put("index", item.index);
            snapshot.put("lastKnownVersion", this.providerInfo.version);
            snapshot.put("createdAt", System.currentTimeMillis());
            item.restoreJson = snapshot.toString();
        } catch (JSONException ignored) {
            // A JSON failure leaves an empty snapshot, not a partial one.
            item.restoreJson = "";
        }
        // Only items with a positive id are saved to the repository.
        if (item.id > 0) {
            ServiceLocator2.getService(HomeMetadataRepository.class, true).saveMeta(item, null);
        }
        WidgetRestorePlaceholder view = this.view;
        // Placeholder info is cleared on every run; the description update and redraw happen only
        // when appUninstalled changes.
        view.placeholderInfo = null;
        boolean newUninstalled = this.enabled;
        if (view.appUninstalled != newUninstalled) {
            view.appUninstalled = newUninstalled;
            view.updateContentDescription();
            view.invalidate();
        }
    }

}
