// MultiDispatcher.onDragAccepted, moved out of it with the `ChildEventCallback` and `OnDragListener` entries of its implements list (the class line read: `... ResultCallback, ListCallback, ChildEventCallback, Reader, OnDragListener, IconDaoBase, ...`; ChildEventCallback only extends OnDragListener): another version's bubble drop (ListDispatcher.target as a BubbleHost; BubbleView belongs to the unbuilt page system). onDragAccepted is called only through CompatUtils.forEachVisibleChild, and `grep -rn "forEachVisibleChild(" src` hands it Actions, SwitchDelegate, ObfuscatedHolder, MutationGuard, MacKeyParams and ClassicPageHost's helpers, never a MultiDispatcher; nothing casts one to either interface, so it stays out of the build (left-out.txt).
package unnamed;


final class MultiDispatcherDragCopy {

    @Override
    public boolean onDragAccepted(View view, int x, int y) {
        if (view instanceof BubbleView) {
            BubbleView bubble = (BubbleView) view;
            ((BubbleHost) ((ListDispatcher) target).target).onBubbleDropped(bubble);
        }
        return false;
    }

}
