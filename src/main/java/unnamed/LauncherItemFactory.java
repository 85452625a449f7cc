/*
 * Builds launcher item views from stored entities, chosen by item type, binds them, and records
 * each one in two lookups. The ItemIndex supports key lookups with an alias fallback. The per-type
 * StateHolder2 supports listing all items or the items of given types. The optional listener sees
 * each new item just before it is bound. Widget entities depend on the widget manager's live state
 * and may come back as a restore placeholder.
 */
package unnamed;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetProviderInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LauncherItemFactory {
    public final ComponentContext context;
    public final ItemIndex cache;
    /**
     * Items grouped by itemType, so getAllItems and getItemsByType can enumerate them.
     */
    public final StateHolder2 itemMap;
    public ItemCreationListener listener;

    public LauncherItemFactory(ComponentContext comp) {
        context = comp;
        cache = new ItemIndex();
        itemMap = new StateHolder2(26);
    }

    /**
     * Returns null for an unknown type or for a widget that stays live without a view. In that
     * case nothing is notified, bound or indexed.
     */
    public final Deletable createItem(LauncherItemEntity mt) {
        Deletable item = null;
        int type = mt.itemType;
        if (type < 2000) {
            // Types below 2000 are logged but still go through the switch. Every one of them falls
            // to the default case and yields null.
            Logger5.logMessage("LauncherItemFactory", "It is not a item type : " + type, false);
        }
        switch (type) {
            case 2000:
                item = new LargeFolderIcon(Objects.requireNonNull((BaseActivity) this.context));
                break;
            case 2001:
                item = new WidgetStackView(Objects.requireNonNull((BaseActivity) this.context));
                break;
            case 10000:
                // Spans are compared as floats, and only an exact 2x2 request keeps span 2. The
                // entity's spans are overwritten with the final value. For example, a 2x2 item
                // inside a container with row 1 becomes 1x1 and gets an AppIconView.
                if (GridNormalizer.supportsLargeSpan(this.context, mt)) {
                    float tempW = ((int) mt.spanH);
                    float tempH = ((int) mt.spanV);
                    int spanCount = (tempW == 2f && tempH == 2f) ? 2 : 1;
                    WorkspaceManager tmpHelper = ((LauncherWidgetBase) ((BaseLauncherActivity) this.context).getWorkspace()).animationHelper;
                    long folderId = mt.containerId;
                    // The container is looked up by containerId in the workspace's desk index. If
                    // no container is found, the computed span is kept.
                    LauncherItemEntity container = tmpHelper.deskIndex.get(folderId);
                    // A container smaller than 2x2 only takes single-span items
                    if (container != null && (container.row < 2 || container.column < 2)) {
                        spanCount = 1;
                    }
                    mt.spanH = spanCount;
                    mt.spanV = spanCount;

                    if (spanCount == 2) {
                        item = new CardView(Objects.requireNonNull((BaseActivity) this.context));
                    } else {
                        item = new AppIconView(Objects.requireNonNull((BaseActivity) this.context));
                    }
                } else {
                    item = new AppIconView(Objects.requireNonNull((BaseActivity) this.context));
                }
                break;
            case 20000:
                LauncherWidgetManager widgetManager = (LauncherWidgetManager) ((BaseLauncherActivity) this.context).getLauncherModel().widgetManager;
                WidgetState state = widgetManager.resolveWidgetState(mt, true);
                GridCellView widgetView = null;
                // A live state with a positive id gets a real host view only if provider info
                // exists and the manager has a host. The view is tracked under the manager's lock
                // and refreshed before use.
                if ("live".equals(state.state) && state.appWidgetId > 0) {

                    int id = state.appWidgetId;
                    AppWidgetProviderInfo info = widgetManager.appWidgetManager.getAppWidgetInfo(id);

                    if (info != null && widgetManager.appWidgetManager.getAppWidgetInfo(id) != null) {
                        AppWidgetHost host = widgetManager.appWidgetHost;
                        if (host != null) {
                            widgetManager.startListening();
                            GridCellView view = (GridCellView) host.createView(widgetManager.context.getApplicationContext(), id, info);
                            synchronized (widgetManager.trackedWidgets) {
                                widgetManager.trackedWidgets.put(view, id);
                            }
                            widgetManager.refreshWidget(view, id);
                            widgetView = view;
                        }
                    }

                    if (widgetView != null) {
                        item = widgetView;
                        break;
                    } else {
                        // When no view could be built, the state is resolved again. If it is still
                        // live, the result is null. Otherwise a placeholder carrying that state is
                        // registered with the manager and a reload is scheduled.
                        state = widgetManager.resolveWidgetState(mt, true);
                    }
                }
                if ("live".equals(state.state)) {
                    item = null;
                } else {
                    WidgetRestorePlaceholder placeholder = new WidgetRestorePlaceholder(Objects.requireNonNull(widgetManager.context));
                    placeholder.placeholderInfo = state;
                    widgetManager.widgetListeners.put(placeholder, null);
                    widgetManager.scheduleReload("transient_rendered");
                    item = placeholder;
                }
                break;
            case 20001:
                item = new WidgetRestorePlaceholder(Objects.requireNonNull((BaseActivity) this.context));
                break;
            case 30000:
                item = new ShortcutIconView(Objects.requireNonNull((BaseActivity) this.context));
                break;
            case 40001:
                item = new ToolItemView(Objects.requireNonNull((BaseActivity) this.context));
                break;
            case 40002:
                item = new ToolPanelView(Objects.requireNonNull((BaseActivity) this.context));
                break;
            case 50001:
                item = new AgendaWidget(Objects.requireNonNull((BaseActivity) this.context));
                break;
            case 50002:
                item = new MultiBatteryWidget(Objects.requireNonNull((BaseActivity) this.context));
                break;
            case 50003:
                item = new SearchWidgetView(Objects.requireNonNull((BaseActivity) this.context));
                break;
            case 100000:
                item = new DimmableView(Objects.requireNonNull((BaseActivity) this.context), 1);
                break;
            case 100001:
                item = new IconGridView(Objects.requireNonNull((BaseActivity) this.context));
                break;
            case 100002:
                item = new DimmableView(Objects.requireNonNull((BaseActivity) this.context), 0);
                break;
            case 100003:
                item = new DimmableView(Objects.requireNonNull((BaseActivity) this.context), 2);
                break;
            case 5000001:
                item = new DimmableView(Objects.requireNonNull((BaseActivity) this.context), 3);
                break;
            default:
                item = null;
                break;
        }
        if (item == null) {
            Logger5.logMessage("LauncherItemFactory", "launcherItem is null : " + type, false);
        }
        if (item == null) {
            return null;
        }
        // The listener runs before bind, so it sees the item before its entity is applied.
        ItemCreationListener listener = this.listener;
        if (listener != null) {
            listener.onItemCreated(item);
        }
        item.bind(this.context, mt);
        // An empty app key is only logged. The item is still indexed.
        if (TextUtils.isEmpty(mt.getAppKey())) {
            Logger5.logIssue("appKey should be null. ".concat(MetaDataFormatter.format(item.getMetaData())));
        }
        this.cache.add(item);
        this.itemMap.register(mt.itemType, item);
        return item;
    }

    /**
     * Tries the full key first. Only when aliasKeys maps the key to a non-empty value and the
     * primary result is null or empty does it fall back to the secondary index, using the key's
     * suffix from ItemIndex.suffixAfterPipe. It can return null.
     */
    public final List findItems(String key) {
        ItemIndex cache = this.cache;

        List result = cache.primaryIndex.getAll(key);

        if (!TextUtils.isEmpty((String) cache.aliasKeys.get(key))) {
            if (result == null || result.isEmpty()) {
                String suffix = ItemIndex.suffixAfterPipe(key);
                result = cache.secondaryIndex.getAll(suffix);
            }
        }
        return result;
    }

    public final List<Deletable> getAllItems() {
        StateHolder2 holder = this.itemMap;
        // Stale entries are cleaned up before sizing, so the capacity is based on the remaining
        // buckets.
        holder.cleanupStale();
        ConcurrentHashMap buckets = (ConcurrentHashMap) holder.data;
        if (!buckets.isEmpty()) {
            Collection values = buckets.values();
            Iterator iterator = values.iterator();

            int i = 0;
            while (iterator.hasNext()) {
                i += ((CopyOnWriteArrayList) iterator.next()).size();
            }
            ArrayList items = new ArrayList(i);
            Set<Map.Entry> entries = buckets.entrySet();
            for (Map.Entry entry : entries) {
                CopyOnWriteArrayList bucket = (CopyOnWriteArrayList) entry.getValue();
                if (bucket == null) {
                    continue;
                }
                // Each bucket passes through removeMatching with an ItemCollector bound to the
                // result list. A bucket left empty is then removed.
                StateHolder2.removeMatching(bucket, new ItemCollector(0, items));
                if (bucket.isEmpty()) {
                    Object key = entry.getKey();
                    Object value = bucket;
                    // Removes the entry only if it still maps to this exact list, so a bucket
                    // replaced concurrently is kept.
                    buckets.remove(key, value);
                }
            }
            return Collections.unmodifiableList(items);
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Concatenates the items of each type in argument order. A type listed twice adds its items
     * twice, and no types gives an empty list.
     */
    public final ArrayList getItemsByType(int... types) {
        ArrayList<Deletable> items = new ArrayList<Deletable>();
        for (int type : types) {
            List list = this.itemMap.getAll(type);
            if (list != null && !list.isEmpty()) {
                items.addAll(list);
            }
        }
        return items;
    }
}
