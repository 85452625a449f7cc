/*
 * Builds and adjusts launcher item entities: the root, home, dock, folder and glance pages, app
 * shortcuts, widgets and default agenda items, each stamped with the current launcher style from
 * LauncherPreferences. Widget and stack items keep extra state as JSON in the entity's core
 * string, which these helpers parse, normalize and write back. Grid sizes come from
 * ClassicSettings and FolderCapacity, looked up through AppComponents. When a CompositeHolder
 * holds several roots or glance items, the candidate helpers score the roots by their page
 * contents and return the first glance item that has a usable child.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AppInfoFactory {
    /**
     * Shared codec that applyWidgetSize and findFirstValid use to parse and rewrite widget cores.
     */
    public static final JsonCodec jsonConverter;
    /**
     * Cache used by getWidgetPlaceholderKey, so each key string is built once and then looked up.
     */
    public static final MultiTypeHelper stringCache;

    static {
        jsonConverter = new JsonCodec();
        stringCache = new MultiTypeHelper(15);
    }

    /**
     * A dropped item takes the page it landed on as its container and the cell as its row-major
     * index (as DropHandler places a replacement), then refreshes from its metadata.
     */
    public static void applyDropPosition(DraggableItem item, PageContainer2 page, Point cell) {
        LauncherItemEntity metaData = item.getMetaData();
        metaData.containerId = page.getPageMeta().id;
        metaData.containerType = page.getPageMeta().itemType;
        // With 4 grid columns, cell x=1, y=2 gives index 4*2+1 = 9.
        metaData.index = page.getPageState().getGridCol() * cell.y + cell.x;
        item.refreshMeta();
    }

    public static void applyWidgetSize(LauncherItemEntity entity, int w, int h) {
        // Spans are clamped to at least 1, so a zero or negative size becomes a span of 1.
        int safeW = Math.max(1, w);
        int safeH = Math.max(1, h);
        entity.spanX = safeW;
        entity.spanY = safeH;

        // Only widget items (type 20000, as createWidgetItem sets) carry a WidgetHostInfo core
        // that must match the new span; an empty core is left untouched.
        if (entity.type == 20000) {
            String json = entity.core;
            if (json != null && json.length() != 0) {
                try {
                    JsonCodec converter = jsonConverter;
                    WidgetHostInfo core = (WidgetHostInfo) converter.fromJson(WidgetHostInfo.class, json);
                    if (core != null) {
                        core.spanX = safeW;
                        core.spanY = safeH;
                        core.targetSpanX = safeW;
                        core.targetSpanY = safeH;
                        // Same formula as createWidgetItem, recomputed for the new span:
                        // appWidgetId 5, span 2x3 and resizeMode 0 give 31*(31*(31*5+2)+3)+0 =
                        // 150970.
                        core.layoutHash = 31 * (31 * (31 * core.appWidgetId + safeW) + safeH) + core.resizeMode;
                        entity.core = converter.toJson(core);
                    }
                } catch (RuntimeException e) {
                    String msg = "WidgetPlacement";
                    ViewHelper.logEvent(msg, "MetaUtils.applyWidgetSpan failed to update widget core", true);
                }
            }
        }
    }

    public static void setStackOrientation(LauncherItemEntity entity, String orientation, int index) {
        // readStackCore never returns null, so a missing or broken core yields a fresh state to
        // fill in.
        CarouselState core = readStackCore(entity);
        // Any value other than "horizontal", null included, is stored as "vertical"; a negative
        // index becomes 0.
        core.orientation = ("horizontal".equals(orientation)) ? "horizontal" : "vertical";
        core.currentIndex = Math.max(0, index);
        entity.core = AppComponents.components.getJsonConverter().toJson(core);
    }

    public static void applyDefaultSize(LauncherItemEntity entity) {
        AppComponents2 components = AppComponents.components;
        ClassicSettings settings = components.serviceContainer.get(ClassicSettings.class);

        int type = entity.type;
        // Type codes share grids in pairs: 1000 with 5000003, 1001 with 5000004, and 5000 with
        // 5000005. Type 5001 is fixed at 1x1, and any other type keeps its current grid values.
        if (type == 1000 || type == 5000003) {
            entity.gridCols = settings.getColumns();
            entity.gridRows = settings.getRows();
        } else if (type == 1001 || type == 5000004) {
            entity.gridCols = settings.getDockColumns();
            entity.gridRows = settings.getDockRows();
        } else if (type == 5000 || type == 5000005) {
            components.serviceContainer.get(FolderCapacity.class).getClass();
            entity.gridCols = FolderCapacity.getFolderCapacityH();
            entity.gridRows = FolderCapacity.getFolderCapacityV();
        } else if (type == 5001) {
            entity.gridCols = 1;
            entity.gridRows = 1;
        }
    }

    /**
     * Builds a 1x1 app shortcut from a LauncherActivityInfo; col is stored as containerType and
     * rank as position.
     */
    public static LauncherItemEntity createAppItem(long gridId, int col, LauncherActivityInfo info, int rank) {
        LauncherItemEntity entity = new LauncherItemEntity();
        entity.launcherStyle = getPreferences().getLauncherStyle();
        entity.type = 10000;
        entity.parentId = gridId;
        entity.containerType = col;
        ComponentName component = info.getComponentName();
        entity.componentName = component.flattenToString();
        entity.packageLabel = info.getLabel().toString();
        entity.userSerial = UserCacheHolder.INSTANCE.getUserSerial(info.getUser());
        entity.spanX = 1;
        entity.spanY = 1;

        AppFilter filter = AppComponents.components.get(AppFilter.class);
        String key = entity.getComponentKey();
        // Both flags come from AppFilter: pinned when the component key is in pinnedClasses, and
        // packageListed when the package is in excludedPackages.
        entity.pinned = filter.pinnedClasses.contains(key);
        String pkg = component.getPackageName();
        entity.packageListed = filter.excludedPackages.contains(pkg);
        entity.position = rank;
        return entity;
    }

    /**
     * Maps the five page and stack type codes to names; any other code returns an empty string and
     * reports an issue.
     */
    public static String metaTypeToString(int type) {
        String result = "";
        if (type != 1000) {
            if (type != 1001) {
                if (type != 2001) {
                    if (type != 5000) {
                        if (type == 5001) {
                            result = "STACK_PAGE";
                        }
                    } else {
                        result = "FOLDER_PAGE";
                    }
                } else {
                    result = "STACK";
                }
            } else {
                result = "DOCK_PAGE";
            }
        } else {
            result = "HOME_PAGE";
        }

        if (TextUtils.isEmpty(result)) {
            ViewHelper.reportIssue("convertMetaTypeToString failed.");
        }
        return result;
    }

    public static LauncherItemEntity createDockPage(int rank, long id) {
        // Dock pages get containerType 201 and type 1001, then take the dock grid from
        // ClassicSettings.
        LauncherItemEntity entity = createItem(id, 201, 1001, metaTypeToString(1001), rank, 1, 1);
        ClassicSettings settings = AppComponents.components.serviceContainer.get(ClassicSettings.class);
        entity.gridCols = settings.getDockColumns();
        entity.gridRows = settings.getDockRows();
        return entity;
    }

    public static LauncherItemEntity createFolderPage(int rank, long id) {
        // Folder pages get containerType 2000 and take their grid from the FolderCapacity values.
        LauncherItemEntity entity = createItem(id, 2000, 5000, metaTypeToString(5000), rank, 1, 1);
        AppComponents.components.serviceContainer.get(FolderCapacity.class).getClass();
        entity.gridCols = FolderCapacity.getFolderCapacityH();
        entity.gridRows = FolderCapacity.getFolderCapacityV();
        return entity;
    }

    public static LauncherItemEntity createGlanceItem(long id) {
        ClassicSettings settings = AppComponents.components.serviceContainer.get(ClassicSettings.class);
        LauncherItemEntity entity = createItem(id, 0, 202, "GLANCE", 0, 1, 1);
        int startY = settings.getColumns();
        // The glance grid spans the home and dock columns together, so 5 home columns plus 4 dock
        // columns give 9; its row count is the home row count.
        entity.gridCols = settings.getDockColumns() + startY;
        entity.gridRows = settings.getRows();
        return entity;
    }

    public static LauncherItemEntity createHomePage(int rank, long id) {
        LauncherItemEntity entity = createItem(id, 200, 1000, metaTypeToString(1000), rank, 1, 1);
        ClassicSettings settings = AppComponents.components.serviceContainer.get(ClassicSettings.class);
        entity.gridCols = settings.getColumns();
        entity.gridRows = settings.getRows();
        return entity;
    }

    /**
     * Creates three default items at positions 0, 4 and 8: agenda and search at 4x1 and battery at
     * 2x2. Each item stores col as its containerType.
     */
    public static ArrayList createAgendaItems(int col, long pageId) {
        ArrayList products = new ArrayList();

        LauncherItemEntity agenda = createItem(pageId, col, 50001, DnaLauncherApp.instance.getString(R.string.agenda), 0, 4, 1);
        // Only the agenda gets a core: a JSON object holding the parsed start alignment as its
        // gravity.
        agenda.core = "{\"gravity\":\"" + ColorUtils.parseAlignment("start") + "\"}";
        products.add(agenda);

        LauncherItemEntity search = createItem(pageId, col, 50003, DnaLauncherApp.instance.getString(R.string.gesture_search), 4, 4, 1);
        products.add(search);

        LauncherItemEntity battery = createItem(pageId, col, 50002, DnaLauncherApp.instance.getString(R.string.battery), 8, 2, 2);
        products.add(battery);

        return products;
    }

    public static LauncherItemEntity createPlaceholder(int type, long id, String name) {
        // Type codes below 1000 get position 0, and all others get -2.
        int rank = (type < 1000) ? 0 : -2;
        return createItem(id, 0, type, name, rank, 1, 1);
    }

    /**
     * Arguments map to fields as written: the second argument goes to containerType and the fifth
     * to position.
     */
    public static LauncherItemEntity createItem(long id, int rank, int type, String name, int col, int spanX, int spanY) {
        LauncherItemEntity entity = new LauncherItemEntity();
        entity.launcherStyle = getPreferences().getLauncherStyle();
        entity.type = type;
        entity.parentId = id;
        entity.containerType = rank;
        entity.packageLabel = name;
        entity.position = col;
        entity.spanX = spanX;
        entity.spanY = spanY;
        return entity;
    }

    /**
     * The root has type 0, parent 0 and containerType -1; orderCandidates finds roots by looking
     * up type 0.
     */
    public static LauncherItemEntity createRootItem() {
        LauncherItemEntity entity = new LauncherItemEntity();
        entity.launcherStyle = getPreferences().getLauncherStyle();
        entity.name = "Default";
        entity.type = 0;
        entity.packageLabel = "ROOT";
        entity.parentId = 0L;
        entity.containerType = -1;
        return entity;
    }

    public static LauncherItemEntity createWidgetItem(LauncherWidgetManager wm, int wId) {
        // If the manager has no provider info for the id, no entity is built and null is returned.
        AppWidgetProviderInfo info = wm.appWidgetManager.getAppWidgetInfo(wId);
        if (info == null) {
            return null;
        }

        LauncherItemEntity entity = new LauncherItemEntity();
        entity.launcherStyle = getPreferences().getLauncherStyle();
        entity.type = 20000;
        ComponentName provider = info.provider;
        entity.componentName = provider.flattenToString();
        entity.packageLabel = info.loadLabel(DnaLauncherApp.instance.getPackageManager());
        entity.userSerial = UserCacheHolder.INSTANCE.getUserSerial(info.getProfile());
        // Cell spans come from the provider's minimum size, converted from pixels to dp first.
        entity.spanX = WidgetUtils.getCellSpan(LauncherUtils.pxToDp(info.minWidth));
        entity.spanY = WidgetUtils.getCellSpan(LauncherUtils.pxToDp(info.minHeight));

        WidgetHostInfo core = new WidgetHostInfo(0);
        core.appWidgetId = wId;
        core.resizeMode = info.resizeMode;
        core.provider = provider.flattenToString();
        core.userSerial = entity.userSerial;
        // The core span is clamped to at least 1 and starts equal to its target span.
        core.spanX = Math.max(1, Math.round(entity.spanX));
        core.spanY = Math.max(1, Math.round(entity.spanY));
        core.targetSpanX = core.spanX;
        core.targetSpanY = core.spanY;
        core.minResizeWidth = info.minResizeWidth;
        core.minResizeHeight = info.minResizeHeight;
        // Max resize sizes are read only on API S and later; on older versions they are not set
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            core.maxResizeWidth = info.maxResizeWidth;
            core.maxResizeHeight = info.maxResizeHeight;
        }
        core.displayMode = "live";
        core.previewMode = "live";
        core.extra = "";
        core.versionCode = (int) AppUtils.getVersionCode(provider.getPackageName());

        // Same formula as applyWidgetSize, so the hash stays consistent after a resize.
        int anchorH = 31 * (31 * (31 * wId + core.targetSpanX) + core.targetSpanY) + core.resizeMode;
        core.layoutHash = anchorH;

        entity.core = AppComponents.components.getJsonConverter().toJson(core);
        return entity;
    }

    // Scores each root by the home and dock pages below it; ties go to the higher id.
    public static LauncherItemEntity pickBestCandidate(CompositeHolder holder, ArrayList configs) {
        // An empty list yields null. With a null holder, or a root that has no children, the root
        // still competes with a score of 0.
        if (configs.isEmpty()) {
            return null;
        }

        LauncherItemEntity best = null;
        int highScore = Integer.MIN_VALUE;

        Iterator it = configs.iterator();
        while (it.hasNext()) {
            LauncherItemEntity current = (LauncherItemEntity) it.next();
            int currentScore = 0;

            if (holder != null && current != null) {
                List rootChildren = holder.getItemsByKey(current.id);
                if (rootChildren != null) {
                    Iterator dockIter = rootChildren.iterator();
                    while (dockIter.hasNext()) {
                        LauncherItemEntity dockNode = (LauncherItemEntity) dockIter.next();
                        List dockChildren = holder.getItemsByKey(dockNode.id);
                        if (dockChildren == null) {
                            continue;
                        }

                        Iterator homeIter = dockChildren.iterator();
                        while (homeIter.hasNext()) {
                            LauncherItemEntity homeNode = (LauncherItemEntity) homeIter.next();
                            List homeChildren = holder.getItemsByKey(homeNode.id);
                            // childCount is the number of items stored under a grandchild of the
                            // root.
                            int childCount = (homeChildren == null) ? 0 : homeChildren.size();

                            int type = homeNode.type;
                            // For example, a main type-1000 page with 3 items adds 3*10+1000 =
                            // 1030 and a non-main one adds only 3. A type-1001 page with 4 items
                            // adds 4*5+500 = 520, and other types add nothing.
                            if (type == 1000) {
                                if (homeNode.isMain) {
                                    childCount = childCount * 10 + 1000;
                                }
                                currentScore += childCount;
                            } else if (type == 1001) {
                                currentScore += childCount * 5 + 500;
                            }
                        }
                    }
                }
            }

            if (best == null || currentScore > highScore || (currentScore == highScore && current.id > best.id)) {
                best = current;
                highScore = currentScore;
            }
        }
        return best;
    }

    /**
     * Returns the non-null source items, sorted. When the holder has more than one type-0 root,
     * the list is narrowed to items whose parent is the best-scoring root.
     */
    public static ArrayList orderCandidates(CompositeHolder holder, ArrayList source) {
        ArrayList safeList = copyNonNull(source);

        if (holder != null) {
            ArrayList roots = holder.getItemsOfType(0);
            if (roots.size() > 1) {
                LauncherItemEntity best = pickBestCandidate(holder, roots);
                if (best != null) {
                    ArrayList filtered = new ArrayList();
                    for (LauncherItemEntity entity : (ArrayList<LauncherItemEntity>) safeList) {
                        if (entity.parentId == best.id) {
                            filtered.add(entity);
                        }
                    }
                    // If no item belongs to the winning root, the full sorted list is returned, so
                    // scoring never empties the result.
                    if (!filtered.isEmpty()) {
                        return filtered;
                    }
                }
            }
        }
        return safeList;
    }

    /**
     * Returns the first item with a usable child: a non-null child that is not a widget, or a
     * widget whose core parses with an appWidgetId above 0. Items without children are skipped,
     * and the result is null when none qualify.
     */
    public static LauncherItemEntity findFirstValid(CompositeHolder holder, ArrayList items) {
        Iterator outerIter = items.iterator();
        while (outerIter.hasNext()) {
            LauncherItemEntity outer = (LauncherItemEntity) outerIter.next();
            List children = holder.getItemsByKey(outer.id);
            if (children == null) {
                continue;
            }

            Iterator innerIter = children.iterator();
            while (innerIter.hasNext()) {
                LauncherItemEntity inner = (LauncherItemEntity) innerIter.next();
                if (inner == null) {
                    continue;
                }

                if (inner.type == 20000) {
                    try {
                        WidgetHostInfo core = (WidgetHostInfo) jsonConverter.fromJson(WidgetHostInfo.class, inner.core);
                        if (core == null || core.appWidgetId <= 0) {
                            continue;
                        }
                    } catch (RuntimeException e) {
                        continue;
                    }
                }
                return outer;
            }
        }
        return null;
    }

    public static LauncherItemEntity findBestCandidate(CompositeHolder holder) {
        // Candidates are the type-202 items, the type createGlanceItem gives.
        ArrayList raw = (holder == null) ? null : holder.getItemsOfType(202);
        ArrayList ordered = orderCandidates(holder, raw);

        if (holder != null) {
            LauncherItemEntity valid = findFirstValid(holder, ordered);
            if (valid == null) {
                // If nothing in the narrowed list has a usable child, every glance item is tried
                // before falling back.
                valid = findFirstValid(holder, copyNonNull(raw));
            }
            if (valid != null) {
                return valid;
            }
        }

        // Without a valid item, the first ordered candidate is returned even though it has no
        // usable child; a null holder gives an empty list and so a null result.
        if (ordered.isEmpty()) {
            return null;
        }
        return (LauncherItemEntity) ordered.get(0);
    }

    public static String getWidgetPlaceholderKey() {
        // The cached value is the app's package name, a slash and the key number.
        Integer key = 40001;
        MultiTypeHelper helper = stringCache;
        String val = (String) helper.lookup(key);
        if (TextUtils.isEmpty(val)) {
            val = DnaLauncherApp.instance.getPackageName() + '/' + key;
            helper.put(key, val);
        }
        return val;
    }

    public static CarouselState readStackCore(LauncherItemEntity entity) {
        // A null entity or an empty core gives a default state without parsing.
        boolean invalid = (entity != null && !TextUtils.isEmpty(entity.core)) ? false : true;
        if (invalid) {
            return new CarouselState();
        }

        try {
            CarouselState core = (CarouselState) AppComponents.components.getJsonConverter().fromJson(CarouselState.class, entity.core);
            if (core == null) {
                return new CarouselState();
            }
            // Parsed values get the same normalization that setStackOrientation applies before
            // writing.
            core.orientation = ("horizontal".equals(core.orientation)) ? "horizontal" : "vertical";
            core.currentIndex = Math.max(0, core.currentIndex);
            return core;
        } catch (RuntimeException e) {
            String msg = "WidgetStack";
            ViewHelper.logEvent(msg, "Failed to read stack core", true);
            return new CarouselState();
        }
    }

    /**
     * Drops null entries and returns a new sorted list; a null source gives an empty list.
     */
    public static ArrayList copyNonNull(List source) {
        ArrayList target = new ArrayList();
        if (source != null) {
            Iterator iter = source.iterator();
            while (iter.hasNext()) {
                LauncherItemEntity entity = (LauncherItemEntity) iter.next();
                if (entity != null) {
                    target.add(entity);
                }
            }
        }
        target.sort(new DepthComparator(29));
        return target;
    }

    /**
     * Same index arithmetic as applyDropPosition, but it stores the page's type rather than its
     * itemType and finishes with commitChanges.
     */
    public static void fillPlacement(DraggableItem item, PageContainer2 target, Point loc) {
        LauncherItemEntity entity = item.getMetaData();
        entity.parentId = target.getPageMeta().id;
        entity.containerType = target.getPageMeta().type;
        int column = loc.x;
        int row = loc.y;
        entity.position = (target.getPageState().getGridCol() * row) + column;
        item.commitChanges();
    }

    public static LauncherPreferences getPreferences() {
        ServiceContainer container = AppComponents.components.serviceContainer;
        return container.get(LauncherPreferences.class);
    }
}
