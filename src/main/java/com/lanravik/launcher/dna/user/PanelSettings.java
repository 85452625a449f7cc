package com.lanravik.launcher.dna.user;

import android.content.Context;
import android.view.View;

import com.lanravik.launcher.dna.ui.WidgetsBoard;

/**
 * The four side boards of the home screen (panel 0 left, 1 right, 2 top, 3 bottom; the settings
 * screen calls them first to fourth): whether each is on, what it shows (its mode, one of the
 * settings screen's options) and which board screen a widget board shows (-1 until one is
 * assigned). The left and right boards are the ones the page indicator can expand into.
 */
public class PanelSettings extends UserConfigBase {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOP = 2;
    public static final int BOTTOM = 3;

    /** The mode a board has until the user picks one (the settings screen's first option). */
    private static final int DEFAULT_MODE = 1;

    private static final PanelSettings INSTANCE = new PanelSettings();

    public static PanelSettings getInstance() {
        return INSTANCE;
    }

    private PanelSettings() {
    }

    // stored values

    public boolean isEnabled(int panel) {
        return KeyValueStore.decodeBool("panel_enabled_" + panel, false);
    }

    public void setEnabled(int panel, boolean enabled) {
        KeyValueStore.encode("panel_enabled_" + panel, enabled);
    }

    public int getMode(int panel) {
        return KeyValueStore.decodeInt("panel_mode_" + panel, DEFAULT_MODE);
    }

    public void setMode(int panel, int mode) {
        KeyValueStore.encode("panel_mode_" + panel, mode);
    }

    public int getBoardIndexOf(int panel) {
        return KeyValueStore.decodeInt("panel_board_index_" + panel, -1);
    }

    public void setBoardIndex(int panel, int index) {
        KeyValueStore.encode("panel_board_index_" + panel, index);
    }

    public boolean isBoardIndexUnset(int panel) {
        return getBoardIndexOf(panel) == -1;
    }

    // the settings screen's names: first to fourth

    public boolean isFirstEnabled() {
        return isEnabled(LEFT);
    }

    public boolean isSecondEnabled() {
        return isEnabled(RIGHT);
    }

    public boolean isThirdEnabled() {
        return isEnabled(TOP);
    }

    public boolean isFourthEnabled() {
        return isEnabled(BOTTOM);
    }

    public void setFirstEnabled(boolean enabled) {
        setEnabled(LEFT, enabled);
    }

    public void setSecondEnabled(boolean enabled) {
        setEnabled(RIGHT, enabled);
    }

    public void setThirdEnabled(boolean enabled) {
        setEnabled(TOP, enabled);
    }

    public void setFourthEnabled(boolean enabled) {
        setEnabled(BOTTOM, enabled);
    }

    public int getFirstMode() {
        return getMode(LEFT);
    }

    public int getSecondMode() {
        return getMode(RIGHT);
    }

    public int getThirdMode() {
        return getMode(TOP);
    }

    public int getFourthMode() {
        return getMode(BOTTOM);
    }

    public void setFirstMode(int mode) {
        setMode(LEFT, mode);
    }

    public void setSecondMode(int mode) {
        setMode(RIGHT, mode);
    }

    public void setThirdMode(int mode) {
        setMode(TOP, mode);
    }

    public void setFourthMode(int mode) {
        setMode(BOTTOM, mode);
    }

    // the home screen's names: left, right, top, bottom

    public boolean isLeftBoardEnabled() {
        return isEnabled(LEFT);
    }

    public boolean isRightBoardEnabled() {
        return isEnabled(RIGHT);
    }

    public boolean isTopBoardEnabled() {
        return isEnabled(TOP);
    }

    public boolean isBottomBoardEnabled() {
        return isEnabled(BOTTOM);
    }

    public boolean isLeftPanelEnabled() {
        return isEnabled(LEFT);
    }

    public boolean isRightPanelEnabled() {
        return isEnabled(RIGHT);
    }

    public boolean isTopPanelEnabled() {
        return isEnabled(TOP);
    }

    public boolean isBottomPanelEnabled() {
        return isEnabled(BOTTOM);
    }

    public void setLeftPanelEnabled(boolean enabled) {
        setEnabled(LEFT, enabled);
    }

    public void setRightPanelEnabled(boolean enabled) {
        setEnabled(RIGHT, enabled);
    }

    public int getLeftBoardType() {
        return getMode(LEFT);
    }

    public int getRightBoardType() {
        return getMode(RIGHT);
    }

    public int getTopBoardType() {
        return getMode(TOP);
    }

    public int getBottomBoardType() {
        return getMode(BOTTOM);
    }

    // expanding from the page indicator

    /** The left board is there to expand into past the first page. */
    public boolean canExpandStartBoard() {
        return isEnabled(LEFT);
    }

    /** The right board is there to expand into past the last page. */
    public boolean canExpandEndBoard() {
        return isEnabled(RIGHT);
    }

    public boolean isBoardExpandEnabled() {
        return canExpandStartBoard() || canExpandEndBoard();
    }

    /**
     * The view a board shows for a mode, tagged with the mode (BoardLayout.getContentType reads
     * it); 16, the widgets board, is the one mode whose view the home names.
     */
    public View createBoardView(Context context, int type) {
        View view = type == 16 ? new WidgetsBoard(context) : null;
        if (view != null) {
            view.setTag(type);
        }
        return view;
    }
}
