package unnamed;

/**
 * A view that takes dropped launcher items (a page's drop target, the glance module): the hooks its
 * implementer (PageDropTarget) overrides, from being bound to its host to the drop itself.
 */
public interface ItemDropTarget {
    void setActive(boolean active);

    void bindHost(WindowHost host, PageContainer2 layoutInfo);

    void setOffsetY(int y);

    java.util.List filterItems(java.util.List items);

    void onDragStart(BaseActivity launcher, java.util.Stack viewObjs);

    void onDrop(BaseActivity launcher, java.util.Stack viewObjs, int x, int y, GridPagerState viewState);

    void onDragEnd(BaseActivity launcher, java.util.Stack viewObjs, GridPagerState viewState);
}
