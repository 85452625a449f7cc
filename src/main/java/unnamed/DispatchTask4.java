package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Kind 0 forwards a relationship validation result. Kind 1 rebuilds the apps panel. Kind 14 runs a
 * script in a JsWebView. Any other kind
 * refreshes a snapshot view.
 */
public final class DispatchTask4 implements Runnable {
    public final int index;
    public final int kind;
    public final Object data;
    public final Object extra;
    public final Object target;
    public final boolean flag;

    public DispatchTask4(Object obj, int i, Object obj2, Object obj3, boolean z, int i2) {
        this.kind = i2;
        this.target = obj;
        this.index = i;
        this.data = obj2;
        this.extra = obj3;
        this.flag = z;
    }

    /**
     * Fixes kind 0. Note the order: the uri becomes data and the bundle becomes extra.
     */
    public DispatchTask4(CallbackHolder callbackHolder, int i, Uri uri, boolean z, Bundle bundle) {
        this.kind = 0;
        this.target = callbackHolder;
        this.index = i;
        this.data = uri;
        this.flag = z;
        this.extra = bundle;
    }

    /**
     * Kind 14: runs a script call ("name(argument);") in the web view; the flag is kept as given.
     */
    public DispatchTask4(JsWebView webView, String command, boolean z, int i) {
        this.kind = i;
        this.target = webView;
        this.index = 0;
        this.data = command;
        this.extra = null;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 14: {
                ((JsWebView) this.target).evaluateJavascript((String) this.data, null);
                return;
            }
            case 0: {
                CallbackHolder callbackHolder = (CallbackHolder) this.target;
                callbackHolder.listener.onRelationshipValidationResult(this.index, (Uri) this.data, this.flag, (Bundle) this.extra);
                return;
            }
            case 1: {
                List<AppInfo> list = (List) this.data;
                int index = this.index;
                AppsPanel panel = (AppsPanel) this.target;
                // index is the request id captured when this task was posted. If a newer request
                // has started, this result is dropped.
                if (index == panel.requestId) {
                    AppComponents2 components = AppComponents.components;
                    MinimalSettings minimalSettings = (MinimalSettings) components.resolve(MinimalSettings.class);
                    AppsAdapter appsAdapter = panel.adapter;
                    List<AppInfo> list2 = (List) this.extra;
                    String suggestionTitle = ((Context) panel.context).getString(R.string.suggestion_apps);
                    String header;
                    // A header is built only when headerMode is 2. An empty header adds no row
                    // below.
                    if (((Integer) minimalSettings.headerMode.get()).intValue() != 2) {
                        header = "";
                    } else {
                        header = minimalSettings.formatHeader(suggestionTitle);
                    }
                    AppsTracker appsTracker = appsAdapter.tracker;
                    // Items and both sets are cleared and refilled here, so this must run on the
                    // main thread.
                    ThreadUtils.assertMainThread();
                    appsAdapter.items.clear();
                    HashSet pinnedSet = appsAdapter.pinnedSet;
                    pinnedSet.clear();
                    HashSet hiddenSet = appsAdapter.hiddenSet;
                    hiddenSet.clear();
                    AppsAdapter.fillSet(list, pinnedSet);
                    AppsAdapter.fillSet(list2, hiddenSet);
                    ThreadUtils.assertMainThread();
                    list.forEach(new DismissConsumer(1, appsTracker));
                    // With null or empty list2 there is no header and there are no rows, so the
                    // adapter ends up empty.
                    if (list2 != null && !list2.isEmpty()) {
                        if (!TextUtils.isEmpty(header)) {
                            ListItem listItem = new ListItem();
                            listItem.viewType = 1073741825;
                            listItem.data = header;
                            appsAdapter.addItem(listItem);
                        }
                        // Adding Integer.MIN_VALUE sets the sign bit. For example, style 2 gives
                        // kind -2147483646, while the header kind 1073741825 stays positive.
                        int intValue = ((Integer) ((MinimalSettings) ((ServiceResolver) components.resolver).resolve(MinimalSettings.class)).listStyle.getValue()).intValue() + Integer.MIN_VALUE;
                        for (AppInfo appInfo : list2) {
                            ListItem listItem2 = new ListItem();
                            listItem2.viewType = intValue;
                            listItem2.data = appInfo;
                            appsAdapter.addItem(listItem2);
                        }
                    }
                    appsTracker.resetState("");
                    PinnedAppsStripView pinnedAppsStripView = panel.stripView;
                    pinnedAppsStripView.host = (StripHost) panel.windowHost;
                    ArrayList list4 = pinnedAppsStripView.items;
                    list4.clear();
                    // The strip takes only non-null entries that have a non-empty label.
                    for (AppInfo appInfo2 : list) {
                        if (appInfo2 != null && !TextUtils.isEmpty(appInfo2.getDisplayLabel())) {
                            list4.add(appInfo2);
                        }
                    }
                    pinnedAppsStripView.rebuildItems();
                    boolean z = this.flag;
                    AppsAdapter appsAdapter2 = panel.adapter;
                    // When flag is set, the whole range from 0 is reported as inserted. Otherwise
                    // the full data set is reported changed.
                    if (z) {
                        appsAdapter2.notifyRangeInserted(0, appsAdapter2.items.size());
                    } else {
                        appsAdapter2.notifyDataSetChanged();
                    }
                }
                return;
            }
            default: {
                // Applies only if both the generation and the snapshot are unchanged. Otherwise
                // nothing happens, including no recycling.
                if (this.index == ((SnapshotView) this.target).generation) {
                    LayoutSnapshot current = ((SnapshotView) this.target).snapshot;
                    LayoutSnapshot layoutSnapshot = (LayoutSnapshot) this.data;
                    if (current == layoutSnapshot) {
                        ((CalendarConfig) this.extra).active = this.flag;
                        // A null snapshot skips recycling but the view is still invalidated.
                        if (layoutSnapshot != null) {
                            LayoutSnapshot.recycle(layoutSnapshot.firstLayer);
                            LayoutSnapshot.recycle(layoutSnapshot.secondLayer);
                            LayoutSnapshot.recycle(layoutSnapshot.thirdLayer);
                            LayoutSnapshot.recycle(layoutSnapshot.fourthLayer);
                        }
                        ((SnapshotView) this.target).invalidate();
                    }
                }
                return;
            }
        }
    }
}
