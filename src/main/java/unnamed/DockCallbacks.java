package unnamed;

import android.view.ViewGroup;

import java.util.List;

/**
 * What the home pages answer for the dock: its size and state, its items and their selection,
 * drops onto it, and the page's own setup and teardown.
 */
public interface DockCallbacks {
    void onInitData();

    void onAttached();

    void onDestroy();

    int getDockHeight();

    boolean isDockAnimating();

    void bindDockModel(TaggedHolder3 dataHolder);

    void dropDockItem(GuidePosition dragSource, DeferredTask dropItem);

    void updateDockItem(int wid, boolean delete, TaskRunnable removeItem);

    void dispatchTask(TaskRunnable6 task);

    void clearDockSelection();

    AppsResult getAppsResult();

    boolean isDockFull();

    ViewGroup getContainerView();

    void addDockItem(LoadResult itemInfo);

    void setDockItemSelected(int position, boolean visible);

    void onDockRefresh();

    boolean canDockItem(GuidePosition dropTarget);

    void setDockLocked(boolean locked);

    boolean removeDockItemAt(int index, boolean removeOnly);

    LauncherItemFactory getLauncherItemFactory();

    boolean hasDockItemNamed(String name);

    boolean replaceDockItemLabel(int wid, String oldLabel);

    void onItemsChanged(List siblings);

    boolean isDockSlotEmpty(int slot);

    void refreshDockLayout();

    void onDockStateChanged();

    void dismissDock();
}
