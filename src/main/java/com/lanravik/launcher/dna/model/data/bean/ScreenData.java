/*
 * Holds the stored description of one launcher screen: its type, index, grid capacity, gravity and
 * visibility, plus links to a master screen and to a set of slave screen ids. The constructor sets
 * type and index first. It then derives capacity from the grid configuration through the static
 * capacity lookup. Last, it loads gravity from the home-page user setting and marks the screen
 * visible. A master id of zero marks the screen as free, and setFree, setMasterScreenId and
 * isFreedom all work through that one value.
 */
package com.lanravik.launcher.dna.model.data.bean;

import androidx.annotation.Keep;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.model.data.BaseData;
import com.lanravik.launcher.dna.model.state.ItemVisibleState;
import com.lanravik.launcher.dna.model.state.ScreenGravity;
import com.lanravik.launcher.dna.model.state.ScreenType;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.user.UserSettings;

import java.util.HashSet;
import java.util.Set;

import grid.GridConfig;
import grid.GridConfigProvider;

@Keep
public class ScreenData extends BaseData {
    /**
     * Column count of the screen, with vCapacity holding the row count; both come from
     * capacity(screenType) and are recomputed only when updateCapacity runs, so call it again
     * after screenType or the grid configuration changes.
     */
    public int hCapacity;
    public int vCapacity;
    public int screenIndex;
    public int screenType;
    /**
     * Zero means no master screen; isFreedom tests for it and setFree restores it.
     */
    public long masterScreenId;
    public Set<Long> slaveScreenIds = new HashSet<>();
    public int screenGravity;

    public int visionOption;

    public ScreenData(int screenType, int screenIndex) {
        this.screenType = screenType;
        this.screenIndex = screenIndex;

        // Must run after screenType is assigned, because capacity(screenType) reads it.
        updateCapacity();
        init();
    }

    /**
     * Returns {columns, rows} for a screen type. Example: on a 4x5 grid a BOARD screen gives {4,
     * 500} and a DOCK gives {dock columns, 1}. An unknown type throws outside release builds and
     * yields {0, 0} in release, which makes capacity() return 0.
     */
    public static int[] capacity(int screenType) {
        int[] res = new int[2];

        if (screenType == ScreenType.DOCK.type()) {
            res[0] = GridConfigProvider.getInstance().getDockColumnCount();
            res[1] = 1;
        } else if (screenType == ScreenType.SCREEN.type()) {
            res[0] = GridConfig.getInstance().getColumnCount();
            res[1] = GridConfig.getInstance().getRowCount();
        } else if (screenType == ScreenType.BOARD.type()) {
            res[0] = GridConfig.getInstance().getColumnCount();

            res[1] = GridConfig.getInstance().getRowCount() * 100;
        } else if (!App.getEnv().isRelease()) {
            throw new RuntimeException("unknown screen type");
        }

        return res;
    }

    public void addSlaveScreenId(long id) {
        slaveScreenIds.add(id);
    }

    public int capacity() {
        return vCapacity * hCapacity;
    }

    public void clearSlaveScreenId() {
        slaveScreenIds.clear();
    }

    public long getMasterScreenId() {
        return masterScreenId;
    }

    public Set<Long> getSlaveScreenIds() {
        return slaveScreenIds;
    }

    public boolean hasNoneSlaveScreen() {
        return slaveScreenIds.isEmpty();
    }

    public void init() {
        screenGravity = UserSettings.getInstance().getScreenGravity(PageType.HOME).getValue();

        visionOption = ItemVisibleState.VISION_VISIBLE.getValue();
    }

    public boolean isFreedom() {
        return masterScreenId == 0;
    }

    public boolean isInOrder() {
        // True only for gravity values above SNAP_TO_GRID's value; SNAP_TO_GRID itself and
        // anything lower count as not in order.
        return screenGravity > ScreenGravity.SNAP_TO_GRID.getValue();
    }

    public void setFree(){
        masterScreenId = 0;
    }

    public void setMasterScreenId(long id) {
        masterScreenId = id;
    }

    public void setScreenGravity(ScreenGravity gravity) {
        screenGravity = gravity.getValue();
    }

    public void setVisionOption(ItemVisibleState visibleState) {
        visionOption = visibleState.getValue();
    }

    public void updateCapacity() {
        int[] cap = capacity(screenType);

        hCapacity = cap[0];
        vCapacity = cap[1];
    }
}
