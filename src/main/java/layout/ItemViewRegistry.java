package layout;

import android.view.ViewGroup;

import com.lanravik.launcher.dna.model.ScreenItem;
import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.item.AppItem;
import com.lanravik.launcher.dna.model.state.ItemType;
import com.lanravik.launcher.dna.model.state.ScreenType;
import com.lanravik.launcher.dna.ui.BaseContainer;
import com.lanravik.launcher.dna.ui.FolderLayout;
import com.lanravik.launcher.dna.ui.screen.AppItemView;
import com.lanravik.launcher.dna.ui.screen.FolderItemView;
import com.lanravik.launcher.dna.ui.screen.WidgetItemView;
import com.lanravik.launcher.dna.ui.screen.base.abs.BaseScreenItemView;
import com.lanravik.launcher.dna.user.DockSettings;
import com.lanravik.launcher.dna.user.UserSettings;

import java.util.HashMap;
import java.util.Map;

import grid.GridConfigProvider;

/**
 * The dna home's item views, by item id. A reload (clearViews, then restoreAll once the pages are
 * read, then endScreenLoad) sets the views aside and takes back those whose items are still there;
 * the views made during it carry the reload's pending state.
 */
public final class ItemViewRegistry {
    private static final ItemViewRegistry INSTANCE = new ItemViewRegistry();

    public final Map<Long, BaseScreenItemView> views = new HashMap<>();
    /** Views set aside by clearViews until the reload takes them back or ends. */
    public final Map<Long, BaseScreenItemView> setAside = new HashMap<>();
    /** Counts the reloads; a view made during one is stamped with it. */
    public int pendingState;
    /** The open-folder panel the folder views open into. */
    public FolderLayout folderLayout;

    private ItemViewRegistry() {
    }

    public static ItemViewRegistry getInstance() {
        return INSTANCE;
    }

    /** A new home starts with no views. */
    public synchronized void init() {
        views.clear();
        setAside.clear();
    }

    public void attachFolder(FolderLayout folderLayout) {
        this.folderLayout = folderLayout;
    }

    public synchronized BaseScreenItemView findView(long id) {
        return views.get(id);
    }

    /** The view of an app item with this app key, or null. */
    public synchronized BaseScreenItemView findByKey(String appKey) {
        for (BaseScreenItemView view : views.values()) {
            ScreenItem item = view.screenItem;
            if (item instanceof AppItem && appKey != null && appKey.equals(((AppItem) item).appKey)) {
                return view;
            }
        }
        return null;
    }

    public synchronized boolean isRegistered(BaseScreenItemView view) {
        return views.containsValue(view);
    }

    /** The item's view leaves the registry and its container. */
    public synchronized void removeView(CommonItemData item) {
        BaseScreenItemView view = views.remove(item.id);
        if (view != null) {
            view.removeFromParent();
        }
    }

    /** A view for the item, of its item type, made with the container's context and registered. */
    public synchronized BaseScreenItemView createView(CommonItemData item, BaseContainer container) {
        BaseScreenItemView view;
        if (item.itemType == ItemType.TYPE_FOLDER.type()) {
            view = new FolderItemView(container.getHostContext());
            ((FolderItemView) view).setFolderLayout(folderLayout);
        } else if (item.itemType == ItemType.TYPE_WIDGET.type()) {
            view = new WidgetItemView(container.getHostContext());
        } else {
            view = new AppItemView(container.getHostContext());
        }
        view.setCommonItemData(item);
        view.pendingState = pendingState;
        views.put(item.id, view);
        return view;
    }

    /**
     * Puts the item's view in the container (a view set aside by a reload is taken back, else one
     * is made), its size its cells; true when a new view was made.
     */
    public synchronized boolean createAndAttach(CommonItemData item, BaseContainer container) {
        BaseScreenItemView view = setAside.remove(item.id);
        boolean created = view == null;
        if (created) {
            view = createView(item, container);
        } else {
            view.setCommonItemData(item);
            views.put(item.id, view);
        }
        if (view.getParent() != container) {
            view.removeFromParent();
            container.addChild(view, new ViewGroup.LayoutParams(
                    GridConfigProvider.getInstance().getCellWidth() * item.checkScreenItem().spanH(),
                    GridConfigProvider.getInstance().getCellHeight() * item.checkScreenItem().spanV()));
        }
        view.setLabelVisibility(labelVisibilityOf(item.screenType, item.itemType));
        view.setLabelMaxLines(maxLinesOf(item.screenType));
        view.updateLayout();
        return created;
    }

    /** Whether items of this kind show their label: the dock by its setting, the rest by the label setting. */
    public boolean labelVisibilityOf(int screenType, int itemType) {
        if (screenType == ScreenType.DOCK.type()) {
            return DockSettings.getInstance().isLabelVisible();
        }
        return UserSettings.getInstance().isLabelEnabled();
    }

    /** The dock's labels take one line, the pages' two. */
    public Integer maxLinesOf(int screenType) {
        return screenType == ScreenType.DOCK.type() ? 1 : 2;
    }

    /** A reload starts: the views are set aside and a new pending state begins. */
    public synchronized void clearViews() {
        setAside.putAll(views);
        views.clear();
        pendingState++;
    }

    /** The pages are read: views set aside whose items the pages still hold come back. */
    public synchronized void restoreAll() {
        for (Map.Entry<Long, BaseScreenItemView> entry : setAside.entrySet()) {
            if (!views.containsKey(entry.getKey()) && entry.getValue().getParent() != null) {
                views.put(entry.getKey(), entry.getValue());
            }
        }
        for (Long id : views.keySet()) {
            setAside.remove(id);
        }
    }

    public int getPendingState() {
        return pendingState;
    }

    /** The reload is over: views still set aside belong to items that are gone. */
    public synchronized void endScreenLoad() {
        for (BaseScreenItemView view : setAside.values()) {
            view.removeFromParent();
        }
        setAside.clear();
    }
}
