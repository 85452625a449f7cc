package screen;

import android.app.Activity;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.data.bean.ScreenData;
import com.lanravik.launcher.dna.model.state.ScreenType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import drag.BlurSettings;
import drag.DragInfo;
import drag.DropTarget;

import itemdata.ItemDataManager;

import screenlistener.ScreenManagerListener;

import page.ScreenConfig;

/** The dna home's pages, kept per screen type (ScreenType codes). */
public final class ScreenManager {
    private static final ScreenManager INSTANCE = new ScreenManager();

    public final Map<Integer, ScreenTypeConfig> configs = new HashMap<>();
    /** The page last selected (shown), or null before any. */
    public ScreenConfig currentScreen;
    /** The home activity the pages belong to, once registered. */
    public Activity launcher;

    public static ScreenManager getInstance() {
        return INSTANCE;
    }

    /** The pages of a screen type; none until pages are added. */
    public synchronized ScreenTypeConfig getConfig(int screenType) {
        ScreenTypeConfig config = configs.get(screenType);
        if (config == null) {
            config = new ScreenTypeConfig(screenType);
            configs.put(screenType, config);
        }
        return config;
    }

    public ScreenTypeConfig forType(int screenType) {
        return getConfig(screenType);
    }

    /** Makes the page at index of a screen type the current one. */
    public void select(int screenType, int index) {
        currentScreen = getConfig(screenType).getPage(index);
    }

    /** A home starts: no pages are kept from an earlier one. */
    public synchronized void init() {
        configs.clear();
        currentScreen = null;
    }

    public void register(Activity launcher) {
        this.launcher = launcher;
    }

    /** Writes the page's screen row and its items. */
    public void saveScreen(ScreenConfig page) {
        DnaDatabase.getDatabase().screenDao().insertAll(Collections.singletonList(page.getScreenData()));
        ItemDataManager.getInstance().updateItems(page.getItems());
    }

    /** The item leaves the page that holds it. */
    public void removeItem(CommonItemData item) {
        ScreenTypeConfig config = getConfig(item.screenType);
        ScreenConfig page = config.getPage(config.indexOfId(item.screenId));
        if (page != null) {
            page.getItems().remove(item);
        }
    }

    /** A folder closed while editing (on its page shown last): its item, apps and order as left, is stored. */
    public void onFolderClosed(CommonItemData folder, int page) {
        if (folder != null) {
            ItemDataManager.getInstance().updateItem(folder);
        }
    }

    /** The page at index of a screen type is dropped. */
    public void removeScreen(int screenType, int index) {
        ScreenTypeConfig config = getConfig(screenType);
        if (config.isValidIndex(index)) {
            config.pages.remove(index);
        }
    }

    /** A new empty page of the screen type at index (the end when past it). */
    public ScreenConfig createScreen(int screenType, int index) {
        ScreenTypeConfig config = getConfig(screenType);
        int at = Math.max(0, Math.min(index, config.getPageCount()));
        ScreenConfig page = new ScreenConfig(new ScreenData(screenType, at));
        config.pages.add(at, page);
        return page;
    }

    /**
     * A drag rests over (hover) or lands on (drop) a target. A hover asks the home to check the
     * resting point (a folder under it opens); a drop moves the dragged items to the end of the
     * target page where it has a free cell (an item from the library takes the next row id; one
     * dragged out of a folder is left to the folder) and hands the result to the home.
     */
    public void dispatchDrag(boolean isDrop, DropTarget target, List<DragInfo> items) {
        if (!(launcher instanceof ScreenManagerListener)) {
            return;
        }
        ScreenManagerListener listener = (ScreenManagerListener) launcher;
        if (!isDrop) {
            listener.scheduleStableCheck(false);
            return;
        }
        ScreenTypeConfig config = getConfig(target.getScreenType());
        ScreenConfig page = config.getPage(target.getScreenIndex());
        if (page == null || items.isEmpty()) {
            return;
        }
        CommonItemData first = items.get(0).getData();
        ScreenLocation source = new ScreenLocation(first.screenType, first.screenId);
        BlurSettings result = new BlurSettings();
        long lastId = 0;
        for (CommonItemData row : DnaDatabase.getDatabase().commonItemDao().getAll()) {
            lastId = Math.max(lastId, row.id);
        }
        List<DragInfo> dropped = new ArrayList<>();
        for (DragInfo info : items) {
            CommonItemData data = info.getData();
            if (info.getFolderKey() != null) {
                continue;
            }
            boolean onPage = !info.isLibraryItem() && data.screenType == target.getScreenType()
                    && data.screenId == config.idOf(target.getScreenIndex());
            if (!onPage && page.getLayout().findRightLayoutIndex(data) < 0) {
                // No free cell for it there: it stays where it was.
                continue;
            }
            if (info.isLibraryItem()) {
                data.id = ++lastId;
            } else {
                ScreenTypeConfig from = getConfig(data.screenType);
                ScreenConfig fromPage = from.getPage(from.indexOfId(data.screenId));
                if (fromPage != null && fromPage != page) {
                    result.changedPages.add(fromPage);
                }
                removeItem(data);
            }
            data.syncDropTargetInfo(target, page.getItems().size());
            page.getItems().add(data);
            result.updatedItems.add(data);
            dropped.add(info);
        }
        result.changedPages.add(page);
        Map<Long, List<DragInfo>> byPage = target.getScreenType() == ScreenType.DOCK.type() ? result.dockItems
                : target.getScreenType() == ScreenType.BOARD.type() ? result.boardItems : result.screenItems;
        byPage.put(config.idOf(target.getScreenIndex()), dropped);
        listener.onDropCompleted(target, result, source);
    }

    /** Every page's items leave the drag's preview places. */
    public synchronized void clearPreview() {
        for (ScreenTypeConfig config : configs.values()) {
            for (ScreenConfig page : config.pages) {
                for (CommonItemData item : page.getItems()) {
                    item.previewDeduceInfo().reset();
                }
            }
        }
    }
}
