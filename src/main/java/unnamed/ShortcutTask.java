/*
 * Background tasks run by HostedTask, where the type set at construction decides both the priority
 * and what run does. Types 1 to 4 each insert a fresh root item into HomeMetadataRepository and
 * pass taskRunnable4 to a type-specific callback. Type 0 sends its List argument to the database
 * background thread, and other types run on a parallel executor. buildQuickShortcuts turns the
 * AppTile values into positioned home entries. resolveSuggestions seeds an empty stored RetroRefs
 * configuration with up to three installed apps matching the default dialer, browser and camera,
 * and writes it back only when a new object was built.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Process;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class ShortcutTask extends HostedTask {
    /**
     * Values 0 to 4 select specific branches. Any other value gets priority 5 and runs through
     * ThreadUtils.executeParallel.
     */
    public final int type;

    public ShortcutTask(int i, ComponentContext componentContext) {
        // Every ShortcutTask passes kind 2 to HostedTask. The type field below is separate and
        // drives this class's own switches.
        super(2, componentContext);
        this.type = i;
    }

    /**
     * j is passed unchanged to every factory and resolver call. Tiles whose entity comes back null
     * are left out, so the result can be shorter than AppTile.values(). For example, if no camera
     * activity resolves, that tile's cell is simply absent.
     */
    public static ArrayList buildQuickShortcuts(Context context, long j) {
        LauncherItemEntity homeMetadata;
        ArrayList arrayList = new ArrayList();
        for (AppTile appTile : AppTile.values()) {
            DisplayMode displayMode = appTile.category;
            // Dispatches on enum position, so reordering the AppTile constants changes which
            // entity each tile gets.
            switch (appTile.ordinal()) {
                case 0:
                    homeMetadata = AppUtils2.resolveLauncherActivity(context, j, new Intent("android.intent.action.DIAL"));
                    break;
                case 1:
                    homeMetadata = AppUtils2.resolveLauncherActivity(context, j, Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_MESSAGING"));
                    break;
                case 2:
                    String string = context.getString(R.string.metro_add_agenda);
                    // The agenda tile is not an app. A meta item is created, and its core field is
                    // replaced with JSON describing an AGENDA MetroTile that uses this tile's
                    // display mode and the item's label.
                    LauncherItemEntity createMetaItem2 = ItemFactory.createMetaItem(j, 208, 6000000, string, 0, 1, 1);
                    createMetaItem2.core = GlanceUtils.buildMetroJson(createMetaItem2.core, new MetroTile(6000000, j, TileKind.AGENDA, displayMode, null, 0L, createMetaItem2.packageLabel));
                    homeMetadata = createMetaItem2;
                    break;
                case 3:
                    homeMetadata = AppUtils2.resolveLauncherActivity(context, j, new Intent("android.media.action.STILL_IMAGE_CAMERA"));
                    break;
                case 4:
                    // The settings tile is a placeholder entity labeled from resources, not a
                    // resolved activity.
                    homeMetadata = ItemFactory.createPlaceholderItem(context.getString(R.string.launcher_settings), 208, 0, j);
                    break;
                case 5:
                    homeMetadata = AppUtils2.resolveLauncherActivity(context, j, Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_BROWSER"));
                    break;
                case 6:
                    homeMetadata = AppUtils2.resolveLauncherActivity(context, j, Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_GALLERY"));
                    break;
                case 7:
                    homeMetadata = AppUtils2.resolveLauncherActivity(context, j, Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_MAPS"));
                    break;
                default:
                    throw new IncompatibleClassChangeError();
            }
            if (homeMetadata != null) {
                // Each kept entity takes its span from the category. For example, a DisplayMode
                // with 2 columns and 1 row gives spanH 2 and spanV 1, starting at the tile's row
                // and column. metaIndex flattens the same cell through AppListUtils.cellIndex.
                homeMetadata.launcherStyle = 4;
                homeMetadata.row = appTile.row;
                homeMetadata.column = appTile.column;
                // The tile page reads a tile's cell from cellH/cellV (the layout store's applySlot sets both).
                homeMetadata.cellH = appTile.column;
                homeMetadata.cellV = appTile.row;
                homeMetadata.spanH = displayMode.columns;
                homeMetadata.spanV = displayMode.rows;
                homeMetadata.metaIndex = AppListUtils.cellIndex(appTile.row, appTile.column);
                arrayList.add(homeMetadata);
            }
        }
        return arrayList;
    }

    /**
     * Returns null whenever anything in the chain is missing, the name is empty, or the package is
     * "android", the platform's own package. Callers therefore get an app package name or nothing.
     */
    public static String getPackageNameOf(ResolveInfo resolveInfo) {
        ActivityInfo activityInfo;
        String str;
        if (resolveInfo == null || (activityInfo = resolveInfo.activityInfo) == null || (str = activityInfo.packageName) == null || str.isEmpty() || "android".equals(str)) {
            return null;
        }
        return str;
    }

    @Override // unnamed.HostedTask
    public final int getPriority() {
        switch (this.type) {
            case 0:
                return 0;
            case 1:
                return 3;
            case 2:
                return 2;
            case 3:
                return 4;
            case 4:
                return 1;
            default:
                return 5;
        }
    }

    @Override // unnamed.HostedTask
    public final void run(Object obj, TaskRunnable4 taskRunnable4) {
        switch (this.type) {
            case 0:
                // Type 0 requires obj to be a List. The list is wrapped with this task and the
                // runner and executed through LauncherDatabase.runOnBackground.
                LauncherDatabase.runOnBackground(new MultiTypeHolder(this, (List) obj, taskRunnable4));
                return;
            case 1:
                HomeMetadataRepository homeMetadataRepository = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
                LauncherItemEntity createRootItem = ItemFactory.createRootItem();
                // The root's launcherStyle is set before load. Type 1 uses 3 and type 3 uses 4, while
                // types 2 and 4 load an unmodified root.
                createRootItem.launcherStyle = 3;
                homeMetadataRepository.insert(createRootItem, new AppCardMessageHandler(homeMetadataRepository, taskRunnable4));
                return;
            case 2:
                HomeMetadataRepository homeMetadataRepository2 = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
                // Types 2 and 4 use the same OptionsConsumer class and differ only in its last
                // argument, 0 or 1.
                homeMetadataRepository2.insert(ItemFactory.createRootItem(), new OptionsConsumer(taskRunnable4, homeMetadataRepository2, 0));
                return;
            case 3:
                HomeMetadataRepository homeMetadataRepository3 = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
                LauncherItemEntity createRootItem2 = ItemFactory.createRootItem();
                createRootItem2.launcherStyle = 4;
                homeMetadataRepository3.insert(createRootItem2, new SwitchingCallback(this, homeMetadataRepository3, taskRunnable4, 19));
                return;
            case 4:
                HomeMetadataRepository homeMetadataRepository4 = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
                homeMetadataRepository4.insert(ItemFactory.createRootItem(), new OptionsConsumer(taskRunnable4, homeMetadataRepository4, 1));
                return;
            default:
                // Remaining types wrap this task and the runner in a TaskRunnable14 of kind 7 and
                // run it on the parallel executor rather than the database thread.
                ThreadUtils.executeParallel(new TaskRunnable14(7, this, taskRunnable4));
                return;
        }
    }

    /**
     * Seeds the stored RetroRefs only when the stored string is blank and the parsed refs do not
     * set includeList. In every other case the stored value is kept. Component keys built from
     * resolved activities are matched against installed apps' appKey values, and the chosen keys
     * become FavoriteSlot entries.
     */
    public void resolveSuggestions() {
        List list;
        String str = (String) ConfigHolder4.getConfig().store.getValue();
        RetroRefs retroRefs;
        // A string the parser rejects with IllegalArgumentException becomes EMPTY. If that string
        // was non-blank, the refs are then kept as they are, so nothing is written back.
        try {
            retroRefs = AppUtils5.parseRetroRefs(str);
        } catch (IllegalArgumentException unused) {
            retroRefs = RetroRefs.EMPTY;
        }
        Context context = (Context) this.context;
        // With no context or package manager the probe list is empty, which later leads to an
        // empty seeded app list.
        if (context == null) {
            list = Collections.EMPTY_LIST;
        } else {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                list = Collections.EMPTY_LIST;
            } else {
                // The current user's serial number is stored on each RecentItem and forms the
                // "serial|" prefix of the keys compared with appKey below.
                long a = Shared.INSTANCE.getSerialNumber(Process.myUserHandle());
                Intent intent = new Intent("android.intent.action.DIAL");
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("http://example.com"));
                ArrayList arrayList2 = new ArrayList();
                // The three probes (dial, web view and still-image capture) each add one inner
                // list, in that order. The first seeded app therefore comes from the dial probe.
                for (Intent intent3 : Arrays.asList(intent, intent2, new Intent("android.media.action.IMAGE_CAPTURE"))) {
                    ArrayList arrayList3 = new ArrayList();
                    try {
                        // The default handler is preferred. Only when resolveActivity gives no
                        // valid result are all valid matching activities added, in the order the
                        // package manager returns them.
                        ResolveInfo resolveActivity = packageManager.resolveActivity(intent3, 65536);
                        if (ViewFinder2.isValidResolveInfo(resolveActivity)) {
                            arrayList3.add(ViewFinder2.toRecentItem(packageManager, resolveActivity, a));
                        } else {
                            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent3, 65536)) {
                                if (ViewFinder2.isValidResolveInfo(resolveInfo)) {
                                    arrayList3.add(ViewFinder2.toRecentItem(packageManager, resolveInfo, a));
                                }
                            }
                        }
                    } catch (RuntimeException unused2) {
                    }
                    arrayList2.add(arrayList3);
                }
                list = arrayList2;
            }
        }
        // Maps each installed app's appKey to its label, keeping PendingLoader's order. The same
        // map later feeds the sort comparator.
        ArrayList c = PendingLoader.getAll();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = c.iterator();
        while (it.hasNext()) {
            LauncherAppItem launcherAppItem = (LauncherAppItem) it.next();
            linkedHashMap.put(launcherAppItem.appKey, launcherAppItem.getLabel());
        }
        RetroRefs retroRefs2;
        if (retroRefs == null) {
            retroRefs2 = RetroRefs.EMPTY;
        } else if ((str != null && !str.trim().isEmpty()) || retroRefs.includeList) {
            retroRefs2 = retroRefs;
        } else {
            List arrayList;
            // Any empty input produces no seeded apps rather than an error.
            if (list == null || list.isEmpty() || linkedHashMap.isEmpty()) {
                arrayList = Collections.EMPTY_LIST;
            } else {
                // picks at most three installed components matching the resolved default apps
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    List list2 = (List) it2.next();
                    // Each probe contributes at most one key, and the loop stops once three are
                    // collected.
                    if (linkedHashSet.size() >= 3) {
                        break;
                    }
                    String str2 = null;
                    if (list2 != null) {
                        Iterator it3 = list2.iterator();
                        while (it3.hasNext()) {
                            RecentItem recentItem = (RecentItem) it3.next();
                            if (recentItem == null) {
                                continue;
                            }
                            long j = recentItem.userSerial;
                            String str3 = recentItem.packageName;
                            String str4 = recentItem.className;
                            if (str3 == null) {
                                continue;
                            }
                            // First tries the exact component. The key "serial|package/class", for
                            // example "5|pkg/Main", must be installed and not already picked.
                            String str5 = j + "|" + str3 + "/" + str4;
                            if (str4 != null && linkedHashMap.containsKey(str5) && !linkedHashSet.contains(str5)) {
                                str2 = str5;
                                break;
                            }
                            // Otherwise any installed component of the same package qualifies
                            // through the "serial|package/" prefix. A key built from
                            // targetClassName wins immediately.
                            String str6 = j + "|" + str3 + "/";
                            String str7 = recentItem.targetClassName;
                            String str8 = str7 == null ? null : j + "|" + str3 + "/" + str7;
                            ArrayList arrayList4 = new ArrayList();
                            String match = null;
                            Iterator it4 = linkedHashMap.keySet().iterator();
                            while (it4.hasNext()) {
                                String key = (String) it4.next();
                                // Keys already chosen are skipped, so two probes resolving to the
                                // same app cannot both add it. The later probe moves on to another
                                // component or contributes nothing.
                                if (!key.startsWith(str6) || linkedHashSet.contains(key)) {
                                    continue;
                                }
                                if (key.equals(str8)) {
                                    match = key;
                                    break;
                                }
                                arrayList4.add(key);
                            }
                            // Without a target match, the package's remaining candidates are
                            // sorted with SortComparator kind 6 over the label map, and the first
                            // one is taken.
                            if (match == null && !arrayList4.isEmpty()) {
                                arrayList4.sort(new SortComparator(6, linkedHashMap));
                                match = (String) arrayList4.get(0);
                            }
                            if (match != null) {
                                str2 = match;
                                break;
                            }
                        }
                    }
                    // A probe with no installed match adds nothing, so the result can hold fewer
                    // than three apps.
                    if (str2 != null) {
                        linkedHashSet.add(str2);
                    }
                }
                // The LinkedHashSet keeps the pick order and has already excluded duplicates.
                arrayList = Collections.unmodifiableList(new ArrayList(linkedHashSet));
            }
            ArrayList arrayList5 = new ArrayList();
            Iterator it5 = arrayList.iterator();
            while (it5.hasNext()) {
                // Each flat key is converted to a FavoriteSlot before it replaces the refs' app
                // list.
                arrayList5.add(FavoriteSlot.ofFlat((String) it5.next()));
            }
            retroRefs2 = retroRefs.withApps(arrayList5);
        }
        // Compared by reference, so only a newly built RetroRefs is serialized and stored. The
        // branches that keep the parsed refs write nothing.
        if (retroRefs2 != retroRefs) {
            ConfigHolder4.getConfig().store.setValue(AppUtils5.toJsonString(retroRefs2));
        }
    }
}
