package screen;

import android.app.Activity;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.data.bean.ScreenData;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import itemdata.ItemDataManager;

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
