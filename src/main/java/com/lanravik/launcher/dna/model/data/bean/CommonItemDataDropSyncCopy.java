// CommonItemData.syncDropTargetInfo and its ScreenManager import, moved out of it: the dna version's drop-target sync (screen.ScreenManager.getInstance().forType(type).idOf(index): no ScreenManager in this tree); nothing calls it (`grep -rn "syncDropTargetInfo" src`: only a comment in drag/DropTarget.java), so it stays out of the build (left-out.txt).
final class CommonItemDataDropSyncCopy {

import screen.ScreenManager;

    /**
     * screenType and screenId follow the drop target. layoutIndex is left unchanged.
     */
    public void syncDropTargetInfo(DropTarget dropTarget, int orderIndex) {
        this.screenType = dropTarget.getScreenType();
        ScreenManager screenManager = ScreenManager.getInstance();
        this.screenId = screenManager.forType(dropTarget.getScreenType()).idOf(dropTarget.getScreenIndex());
        this.orderIndex = orderIndex;
    }
}
