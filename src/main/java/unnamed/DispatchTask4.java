/*
 * A Runnable that carries a deferred call and its arguments in the generic fields target, data,
 * extra, index and flag, whose meaning depends on kind. run casts these fields back to their types
 * and makes the call for that kind. The general constructor stores every field as given; the
 * others fill only the fields their kind needs and set the rest to null, zero or false. Kind 1 and
 * the snapshot branch first compare index with a counter on the target and do nothing when the two
 * differ, so a task that has gone out of date is dropped.
 */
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
 * Kind 0 forwards a relationship validation result. Kind 1 rebuilds the minimal panel's list. Kind 10 hands
 * a sign-in answer to its ParcelableService. Kind 14 runs a script in a JsWebView. Any other kind
 * refreshes a snapshot view.
 */
public final class DispatchTask4 implements Runnable {
    public final int index;
    public final int kind;
    public final Object data;
    public final Object extra;
    public final Object target;
    public final boolean flag;

    /**
     * For kind 1, target is the panel, index the request count to match, data the pinned list,
     * extra the suggestion list, and flag chooses insertion notifications over a full refresh.
     */
    public DispatchTask4(Object obj, int i, Object obj2, Object obj3, boolean z, int i2) {
        this.kind = i2;
        this.target = obj;
        this.index = i;
        this.data = obj2;
        this.extra = obj3;
        this.flag = z;
    }

    /**
     * Kind 0: target is the holder whose listener receives the result, index the result code, data
     * the Uri, and extra the Bundle.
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

    /** Kind 10: a sign-in answer (ParcelableResult) for the ParcelableService that received it. */
    public DispatchTask4(int i, ParcelableService service, ParcelableResult result) {
        this.kind = i;
        this.target = service;
        this.index = 0;
        this.data = result;
        this.extra = null;
        this.flag = false;
    }

    /** Kind 3: ResultTask 7's wallpaper (data), for the task's payload view. */
    public DispatchTask4(int i, Object target, Object data) {
        this.kind = i;
        this.target = target;
        this.index = 0;
        this.data = data;
        this.extra = null;
        this.flag = false;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 3: {
                ((android.view.View) ((ResultTask) this.target).payload).setBackground((android.graphics.drawable.Drawable) this.data);
                return;
            }
            case 10: {
                ((ParcelableService) this.target).onSignInComplete((ParcelableResult) this.data);
                return;
            }
            case 14: {
                ((JsWebView) this.target).evaluateJavascript((String) this.data, null);
                return;
            }
            case 0: {
                CallbackHolder callbackHolder = (CallbackHolder) this.target;
                // Passes index, Uri, flag and Bundle to the listener in that order.
                callbackHolder.listener.onRelationshipValidationResult(this.index, (Uri) this.data, this.flag, (Bundle) this.extra);
                return;
            }
            case 1: {
                List<AppInfo> list = (List) this.data;
                int index = this.index;
                MinimalWidgetPanel panel = (MinimalWidgetPanel) this.target;
                // Only a task whose index matches the panel's current request count applies its
                // lists, so an older task cannot overwrite newer content.
                if (index == panel.requestCount) {
                    AppComponents2 components = AppComponents.components;
                    MinimalSettings minimalSettings = components.resolve(MinimalSettings.class);
                    NotificationListAdapter appsAdapter = panel.adapter;
                    List<AppInfo> list2 = (List) this.extra;
                    String suggestionTitle = ((Context) panel.context).getString(R.string.suggestion_apps);
                    String header;
                    // A header is built only when the separator style is 2. An empty header adds no row
                    // below.
                    if (((Integer) minimalSettings.mostUsedSeparatorStyle.getValue()).intValue() != 2) {
                        header = "";
                    } else {
                        header = minimalSettings.getSeparatorTitleOr(suggestionTitle);
                    }
                    AppListModel appsTracker = appsAdapter.model;
                    ThreadUtils.assertMainThread();
                    // The adapter is rebuilt from scratch: its items and both package sets are
                    // cleared before refilling, so no rows from an earlier run remain.
                    appsAdapter.items.clear();
                    HashSet pinnedSet = appsAdapter.pinnedPackages;
                    pinnedSet.clear();
                    HashSet hiddenSet = appsAdapter.priorityPackages;
                    hiddenSet.clear();
                    // Package names from the pinned list go into pinnedPackages, and those from
                    // the suggestion list go into priorityPackages.
                    NotificationListAdapter.addPackageNames(pinnedSet, list);
                    NotificationListAdapter.addPackageNames(hiddenSet, list2);
                    ThreadUtils.assertMainThread();
                    // The pinned entries are app rows of the list's row type (MinimalWidgetPanel.hasItem
                    // looks for them there).
                    for (AppInfo appInfo : list) {
                        ResultHolder4 row = new ResultHolder4();
                        row.code = appsTracker.offset;
                        row.data = appInfo;
                        appsAdapter.addItem(row);
                    }
                    // With null or empty list2 there is no header and there are no suggestion rows.
                    if (list2 != null && !list2.isEmpty()) {
                        if (!TextUtils.isEmpty(header)) {
                            ResultHolder4 listItem = new ResultHolder4();
                            // The header row carries this fixed code and holds the header text
                            // instead of an AppInfo.
                            listItem.code = 1073741825;
                            listItem.data = header;
                            appsAdapter.addItem(listItem);
                        }
                        // Suggestion rows use the list style plus Integer.MIN_VALUE as their code.
                        // A style of 0 gives -2147483648 and a style of 1 gives -2147483647, so
                        // any non-negative style yields a negative code, apart from the header's
                        // positive code.
                        int intValue = ((Integer) components.resolve(MinimalSettings.class).listStyle.getValue()).intValue() + Integer.MIN_VALUE;
                        for (AppInfo appInfo : list2) {
                            ResultHolder4 listItem2 = new ResultHolder4();
                            listItem2.code = intValue;
                            listItem2.data = appInfo;
                            appsAdapter.addItem(listItem2);
                        }
                    }
                    // The dock view gets the same pinned list, minus null entries and entries with
                    // an empty display label, and then rebuilds its items.
                    PinnedAppsSnapshotView pinnedAppsStripView = panel.dockView;
                    pinnedAppsStripView.host = (ComponentContext) panel.cache;
                    ArrayList list4 = pinnedAppsStripView.items;
                    list4.clear();
                    for (AppInfo appInfo2 : list) {
                        if (appInfo2 != null && !TextUtils.isEmpty(appInfo2.getDisplayLabel())) {
                            list4.add(appInfo2);
                        }
                    }
                    pinnedAppsStripView.rebuildItems();
                    boolean z = this.flag;
                    NotificationListAdapter appsAdapter2 = panel.adapter;
                    // When flag is true, every row is reported as inserted from position 0. For
                    // example, 3 pinned rows, a header and 4 suggestions give
                    // notifyItemRangeInserted(0, 8). Otherwise the whole data set is reported as
                    // changed.
                    if (z) {
                        appsAdapter2.notifyItemRangeInserted(0, appsAdapter2.items.size());
                    } else {
                        appsAdapter2.notifyDataSetChanged();
                    }
                }
                return;
            }
            default: {
                // The snapshot branch acts only if index still matches the view's generation and
                // data is still the view's current snapshot; otherwise nothing happens.
                if (this.index == ((SnapshotView) this.target).generation) {
                    LayoutSnapshot current = ((SnapshotView) this.target).snapshot;
                    LayoutSnapshot layoutSnapshot = (LayoutSnapshot) this.data;
                    if (current == layoutSnapshot) {
                        ((ImageOptions) this.extra).active = this.flag;
                        // The active flag on extra is set first. When both snapshots are null,
                        // nothing is recycled but the view is still invalidated.
                        if (layoutSnapshot != null) {
                            LayoutSnapshot.recycleAll(layoutSnapshot.primaryItems);
                            LayoutSnapshot.recycleAll(layoutSnapshot.secondaryItems);
                            LayoutSnapshot.recycleAll(layoutSnapshot.tertiaryItems);
                            LayoutSnapshot.recycleAll(layoutSnapshot.selectedItems);
                        }
                        ((SnapshotView) this.target).invalidate();
                    }
                }
                return;
            }
        }
    }
}
