/*
 * A single Runnable holds five untyped slots and a type code, and run() casts the slots back
 * according to that code. Type 0 runs a custom-icon lookup in a transaction. Type 1 turns a
 * notification Icon into a downscaled bitmap. Type 3 matches entries against a digits-only query
 * and hands a type-2 job carrying the result to ThreadUtils.runOnMain. Type 2 delivers that result
 * unless the loader was released. Any other type replaces a loader's app list when its serial is
 * still the latest. Each constructor fills the slots differently, so a job must be built with the
 * constructor or type code that matches the case reading it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.lanravik.adapter.notification.service.impl.LocalNotificationService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

public final class BackgroundJob implements Runnable {
    /**
     * Selects the branch in run(): 0 to 3 have their own cases, and any other value runs the
     * default app-list branch.
     */
    public final int type;
    public final Object owner;
    public final long sequence;
    public final Object data;
    public final Object extra;
    public final Object context;

    /**
     * The type is passed in explicitly. For type 0, owner is a LauncherLayout, data and extra are
     * Strings and context is a Context. For the default branch, owner is a PendingLoader, data is
     * an ArrayList of LauncherAppItem, extra is a ValueMap and context is a List of String.
     */
    public BackgroundJob(Object owner, long sequence, Serializable data, Object extra, Object context, int type) {
        this.type = type;
        this.owner = owner;
        this.sequence = sequence;
        this.data = data;
        this.extra = extra;
        this.context = context;
    }

    /**
     * Type 2 is built by the type-3 branch to carry the finished ForecastSchedule and its CellInfo
     * rows.
     */
    public BackgroundJob(
            PendingLoader appRegister,
            PauseState requestCommand,
            long requestSerial,
            ForecastSchedule query,
            ArrayList<CellInfo> cellInfos) {
        this.type = 2;
        this.owner = appRegister;
        this.data = requestCommand;
        this.sequence = requestSerial;
        this.extra = query;
        this.context = cellInfos;
    }

    /**
     * Type 1 crosses its slots over: the Icon is in owner and the Context is in context.
     */
    public BackgroundJob(Context key, Icon value, String recordTouch, long rank, String notificationKey) {
        this.type = 1;
        this.context = key;
        this.owner = value;
        this.data = recordTouch;
        this.sequence = rank;
        this.extra = notificationKey;
    }

    /**
     * Type 3 puts the query string in data, the TaggedHolder2 batch in extra and the PauseState
     * callback in context.
     */
    public BackgroundJob(PendingLoader appRegister, TaggedHolder2 stateBatch, String recordTouch, long rank, PauseState requestCommand) {
        this.type = 3;
        this.owner = appRegister;
        this.extra = stateBatch;
        this.data = recordTouch;
        this.sequence = rank;
        this.context = requestCommand;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0: {
                LauncherLayout owner = (LauncherLayout) this.owner;
                long sequence = this.sequence;
                String data = (String) this.data;
                String extra = (String) this.extra;
                Context context = (Context) this.context;

                try {
                    HomeMetadataRepository holder = LauncherLayout.getFeatureProvider();
                    // The found array is passed into CustomIconLookup, and deleteStaleCustomIcons
                    // runs only if found[0] is true once the transaction returns.
                    boolean[] found = new boolean[1];
                    holder.runInTransaction(new CustomIconLookup(holder, sequence, data, extra, found), null);
                    if (found[0]) {
                        LauncherUtils.deleteStaleCustomIcons(sequence, context, extra);
                    }
                } finally {
                    // Running in finally means ActionRunnable3 is posted for the owner even when
                    // the lookup or the deletion throws.
                    ThreadUtils.runOnMain(new ActionRunnable3(owner, 1));
                }
                break;
            }
            case 1: {
                Context packageNames = (Context) this.context;
                Icon customIcon = (Icon) this.owner;
                String originalPackage = (String) this.data;
                long sequence = this.sequence;
                String extra = (String) this.extra;
                LocalNotificationService service = LocalNotificationService.instance;
                Bitmap bitmap = null;
                // Without a Context nothing is converted and nothing is posted.
                if (packageNames != null) {
                    int type;
                    // Icon.getType() is consulted only from API 28 (P). Below that, or if the call
                    // throws, type -1 skips conversion.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        try {
                            type = customIcon.getType();
                        } catch (RuntimeException ignored) {
                            type = -1;
                        }
                    } else {
                        type = -1;
                    }
                    // Only type 4, or type 6 from API 30 (R) on, is converted; any other type
                    // leaves bitmap null.
                    boolean isSvgType =
                            type == 4 || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && type == 6);
                    if (isSvgType) {
                        Bitmap iconBitmap = ActionDispatcher.iconToBitmap(customIcon, packageNames);
                        if (iconBitmap != null) {
                            bitmap = ActionDispatcher.downscaleBitmap(iconBitmap);
                        }
                    }
                }
                // TaskRunnable9 is posted only when a downscaled bitmap was produced.
                if (bitmap != null) {
                    ThreadUtils.runOnMain(
                            new TaskRunnable9(originalPackage, sequence, bitmap, extra, 3));
                }
                break;
            }
            case 2: {
                PendingLoader appRegister = (PendingLoader) this.owner;
                PauseState requestCommand = (PauseState) this.data;
                long requestSerial = this.sequence;
                ForecastSchedule query = (ForecastSchedule) this.extra;
                ArrayList<CellInfo> cellInfos = (ArrayList<CellInfo>) this.context;
                // Results are dropped if the loader was released before this job ran. The
                // schedule's generation goes along with the serial.
                if (!appRegister.released) {
                    requestCommand.deliverResults(query.generation, requestSerial, cellInfos);
                }
                break;
            }
            case 3: {
                PendingLoader appRegister = (PendingLoader) this.owner;
                TaggedHolder2 stateBatch = (TaggedHolder2) this.extra;
                String pageType = (String) this.data;
                long requestSerial = this.sequence;
                PauseState requestCommand = (PauseState) this.context;
                // The batch's size becomes the generation stamped on the result.
                int generation = stateBatch.size;
                // A null query is treated as empty, and an empty query yields an empty result.
                if (pageType == null) {
                    pageType = "";
                }
                // Only a non-empty, digits-only query is matched against the entries.
                boolean digitsOnly = !pageType.isEmpty();
                // "123" keeps digitsOnly true. "12a" sets it false at 'a', and the loop condition
                // then stops further checks.
                for (int i = 0; digitsOnly && i < pageType.length(); i++) {
                    char ch = pageType.charAt(i);
                    if (ch < '0' || ch > '9') {
                        digitsOnly = false;
                    }
                }
                ForecastSchedule result;
                if (digitsOnly) {
                    ArrayList<SearchMatch> matches = new ArrayList<SearchMatch>();
                    for (LauncherPair entry : (Collection<LauncherPair>) ((ValueMap) stateBatch.primary).values.values()) {
                        // A rank of -1 drops the entry; any other rank is kept as its sort score.
                        int score = entry.listener.matchRank(pageType);
                        if (score != -1) {
                            matches.add(new SearchMatch(entry, score));
                        }
                    }
                    // The matches are ordered by SwitchComparator in mode 7 with the batch, and
                    // refs keep that order.
                    matches.sort(new SwitchComparator(7, stateBatch));
                    ArrayList<CategoryRef> refs = new ArrayList<CategoryRef>(matches.size());
                    for (SearchMatch match : matches) {
                        refs.add(match.entry.config);
                    }
                    result = new ForecastSchedule(generation, Collections.unmodifiableList(refs));
                } else {
                    result = new ForecastSchedule(generation, Collections.EMPTY_LIST);
                }
                ArrayList<CellInfo> cellInfos = new ArrayList<CellInfo>(result.entries.size());
                for (CategoryRef viewType : (List<CategoryRef>) result.entries) {
                    // Rows whose viewType has useSecondaryType get depth 2; all others get depth
                    // 1.
                    int depth =
                            viewType.useSecondaryType ? 2 : 1;
                    cellInfos.add(new CellInfo(depth, viewType.key, viewType.title));
                }
                // The released check happens when the posted type-2 job runs, not here.
                ThreadUtils.runOnMain(
                        new BackgroundJob(appRegister, requestCommand, requestSerial, result, cellInfos));
                break;
            }
            default: {
                PendingLoader appRegister = (PendingLoader) this.owner;
                long requestSerial = this.sequence;
                ArrayList<LauncherAppItem> appItems = (ArrayList<LauncherAppItem>) this.data;
                ValueMap appExtraData = (ValueMap) this.extra;
                List<String> order = (List<String>) this.context;
                HashMap<String, LauncherAppItem> allAppItems = appRegister.items;
                // Stale lists are ignored. A job with serial 4 that runs after latestSerial has
                // become 5 changes nothing.
                if (!appRegister.released && requestSerial == appRegister.latestSerial) {
                    // items is rebuilt keyed by appKey. A duplicate key keeps the later item, yet
                    // both items still get a cell.
                    allAppItems.clear();
                    ArrayList<CellInfo> cellInfos = new ArrayList<CellInfo>(appItems.size());
                    for (LauncherAppItem appItem : appItems) {
                        allAppItems.put(appItem.appKey, appItem);
                        cellInfos.add(new CellInfo(1, appItem.appKey, appItem.getLabel()));
                    }
                    appRegister.cells = Collections.unmodifiableList(cellInfos);
                    appRegister.order = order;
                    // Per-item states and extras are pruned to the keys now present.
                    appRegister.itemStates.keySet().retainAll(allAppItems.keySet());
                    appRegister.itemExtras.keySet().retainAll(allAppItems.keySet());
                    // Icons of apps that are gone are dropped.
                    Collection<String> keysToKeep = allAppItems.keySet();
                    appRegister.iconCache.keySet().retainAll(keysToKeep);
                    appRegister.listener.onItemsChanged();
                    FilterState query = appRegister.filter;
                    // A fresh number from FilterState.VERSIONS stamps the filter, the new snapshot
                    // and, further down, the renderer's filterVersion.
                    int n = query.version = FilterState.VERSIONS.incrementAndGet();
                    Set<String> tags = query.names;
                    // The tags are copied into an unmodifiable set so later edits to names don't
                    // reach the snapshot; null or empty gives the empty set.
                    Set<String> usedTags =
                            tags != null && !tags.isEmpty() ? Collections.unmodifiableSet(new HashSet<String>(tags)) : Collections.EMPTY_SET;
                    query.snapshot = new TaggedHolder2(appExtraData, usedTags, n, 29, false);
                    FilterListener deferredCall = query.listener;
                    // appRegister is reassigned to the loader held by the filter's listener, which
                    // need not be the one updated above.
                    appRegister = (PendingLoader) deferredCall.loader;
                    PauseState requestCommand = (PauseState) deferredCall.callback;
                    if (!appRegister.released) {
                        DeviceSkinSettingsPage page = requestCommand.page;
                        if (!page.destroyed3) {
                            Renderer layoutView = page.presenter2;
                            // A missing or locked renderer stops here. View state 6 calls
                            // startSearch(false) and state 7 calls startShortcutSearch(false);
                            // other states only receive the new filterVersion.
                            if (layoutView == null || layoutView.locked) {
                                break;
                            }
                            layoutView.filterVersion = n;
                            int searchType = layoutView.viewState;
                            if (searchType ==
                                    6) {
                                layoutView.startSearch(false);
                                break;
                            }
                            if (searchType ==
                                    7) {
                                layoutView.startShortcutSearch(false);
                                break;
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
