package screenlistener;

import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.ui.BaseContainer;

import drag.BlurSettings;
import drag.DropTarget;

import screen.ScreenLocation;

/** The dna home as its pages' keeper sees it: where items go and how the pages are laid out again. */
public interface ScreenManagerListener {
    /** The container (page, dock, board, folder) the item is shown in. */
    BaseContainer getContainerForItem(CommonItemData item);

    void relayoutAllScreens();

    void scheduleStableCheck(boolean force);

    void refreshFolderIfVisible();

    void refreshFolderLayout();

    void onScrollIdle();

    /** Every page is read and bound again. */
    void reloadAllData();

    /** A drop's result is applied: the items shown where they landed, the drag ended. */
    void onDropCompleted(DropTarget target, BlurSettings palette, ScreenLocation sourceLocation);
}
