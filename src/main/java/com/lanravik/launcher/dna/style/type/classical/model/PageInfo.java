/*
 * Models one launcher page: PageInfo carries its home and real indexes, its visibility and a
 * listener, while the nested PageCore holds the grid shape, padding fractions and card list.
 * PageCore factories build home, folder, dock and board layouts from row and column counts. Its
 * geometry methods turn a column or row into a pixel position and size, and turn an offset back
 * into a cell, a snapped position or a rank of y * col + x. On vertically scrolling pages, adding
 * and removing cards keeps the lowest card tracked. Index setters write both objects and notify
 * the listener.
 */
package com.lanravik.launcher.dna.style.type.classical.model;

import card.PageHost;

import util.DensityUtils;
import util.LayoutUtils;

import screen.ScreenMetrics;

import scroll.ScrollDirection;

import carddrop.LayoutHelper;

import debug.DebugConfig;

import com.lanravik.core.utils.Logger;

import androidx.annotation.Keep;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.model.state.ScreenGravity;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;
import com.lanravik.launcher.dna.style.type.classical.view.FolderDetailsView;
import com.lanravik.launcher.dna.user.UserSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PageInfo {

    /**
     * These mirror the same fields in core; setHomeIndex and setRealIndex write both, but direct
     * field writes update only this object.
     */
    public int homeIndex;
    public int realIndex;

    public boolean visible;
    public PageCore core;

    public PageInfo parent;

    /**
     * Optional: the setters and removeCardInfo check it for null, so a page without a listener
     * still updates its fields.
     */
    public PageListener listener;

    public PageInfo() {
        this(-1, -1, null, null);
    }

    public PageInfo(PageCore core, PageInfo parent) {
        this(-1, -1, core, parent);
    }

    /**
     * With a core, its realIndex replaces the realIndex argument, but homeIndex is always taken
     * from the argument; new PageInfo(3, 7, core with realIndex 2, p) ends with homeIndex 3 and
     * realIndex 2.
     */
    public PageInfo(int homeIndex, int realIndex, PageCore core, PageInfo parent) {
        this.homeIndex = homeIndex;
        this.realIndex = realIndex;
        this.core = core;
        this.parent = parent;
        if (core != null) {
            this.realIndex = core.realIndex;
        }
        // A null core counts as visible; with a core, only a homeIndex of -2 starts the page
        // hidden.
        this.visible = core == null || core.homeIndex != -2;
    }

    @Keep
    public static class PageCore {

        /**
         * These hold the int values of PageType and ScreenGravity; gravity decides whether formatX
         * and formatY snap to the grid.
         */
        public int pageType;
        public int gravity;

        public int row;
        public int col;
        /**
         * Every factory sets this to row * col; getCapacity reports the larger of this value and
         * the card count, while getAbsCapacity reports this value alone.
         */
        public int capacity;

        /**
         * Holds a ScrollDirection value; only VERTICALLY turns on bottom-card tracking when cards
         * are added or removed.
         */
        public int isScrollable; // 是否允许滚动

        // 默认不会分割格子
        public int gridSplitMultiple = 1;

        /**
         * Padding fields are fractions of the screen height (top, bottom, vItem) or width (left,
         * right, hItem).
         */
        public float topEdgePaddingPercent;
        public float bottomEdgePaddingPercent;

        public float leftEdgePaddingPercent;
        public float rightEdgePaddingPercent;

        public float hItemPaddingPercent;
        public float vItemPaddingPercent;

        public int homeIndex;
        public int realIndex;

        public long pageId;

        /**
         * The lowest card by yRatio, and that yRatio; bottomMetaInfo stays null until some card
         * has a yRatio above 0.
         */
        private MetaInfo bottomMetaInfo;
        private float bottom;

        private List<MetaInfo> cardInfoList = new ArrayList<>();

        /**
         * Home, folder and dock defaults differ only in page type: each snaps to the grid, does
         * not scroll, has no grid split and takes all padding from UserSettings.
         */
        public static PageCore getHomePageDefault(int row, int col) {
            PageCore pageCore = new PageCore();
            PageType pageType = PageType.HOME;

            pageCore.pageType = pageType.type();
            pageCore.gravity = ScreenGravity.SNAP_TO_GRID.getValue();
            pageCore.row = row;
            pageCore.col = col;
            pageCore.capacity = pageCore.row * pageCore.col;
            pageCore.hItemPaddingPercent = UserSettings.getInstance().getHItemPaddingPercent(pageType);
            pageCore.vItemPaddingPercent = UserSettings.getInstance().getVItemPaddingPercent(pageType);
            pageCore.leftEdgePaddingPercent = UserSettings.getInstance().getLeftEdgePaddingPercent(pageType);
            pageCore.rightEdgePaddingPercent = UserSettings.getInstance().getRightEdgePaddingPercent(pageType);
            pageCore.topEdgePaddingPercent = UserSettings.getInstance().getTopEdgePaddingPercent(pageType);
            pageCore.bottomEdgePaddingPercent = UserSettings.getInstance().getBottomEdgePaddingPercent(pageType);
            pageCore.gridSplitMultiple = 1;
            pageCore.isScrollable = ScrollDirection.NONE.getValue();

            return pageCore;
        }

        public static PageCore getFolderDefault() {
            int s = FolderDetailsView.COLUMN_COUNT;
            return getFolderDefault(s, s);
        }

        public static PageCore getFolderDefault(int row, int col) {
            PageCore pageCore = new PageCore();
            PageType pageType = PageType.FOLDER;

            pageCore.pageType = PageType.TYPE_FOLDER_PAGE.type();
            pageCore.gravity = ScreenGravity.SNAP_TO_GRID.getValue();
            pageCore.row = row;
            pageCore.col = col;
            pageCore.capacity = pageCore.row * pageCore.col;
            pageCore.hItemPaddingPercent = UserSettings.getInstance().getHItemPaddingPercent(pageType);
            pageCore.vItemPaddingPercent = UserSettings.getInstance().getVItemPaddingPercent(pageType);
            pageCore.leftEdgePaddingPercent = UserSettings.getInstance().getLeftEdgePaddingPercent(pageType);
            pageCore.rightEdgePaddingPercent = UserSettings.getInstance().getRightEdgePaddingPercent(pageType);
            pageCore.topEdgePaddingPercent = UserSettings.getInstance().getTopEdgePaddingPercent(pageType);
            pageCore.bottomEdgePaddingPercent = UserSettings.getInstance().getBottomEdgePaddingPercent(pageType);
            pageCore.gridSplitMultiple = 1;
            pageCore.isScrollable = ScrollDirection.NONE.getValue();

            return pageCore;
        }

        public static PageCore getDockDefault(int row, int col) {
            PageCore pageCore = new PageCore();
            PageType pageType = PageType.DOCK;

            pageCore.pageType = pageType.type();
            pageCore.gravity = ScreenGravity.SNAP_TO_GRID.getValue();
            pageCore.row = row;
            pageCore.col = col;
            pageCore.capacity = pageCore.row * pageCore.col;
            pageCore.hItemPaddingPercent = UserSettings.getInstance().getHItemPaddingPercent(pageType);
            pageCore.vItemPaddingPercent = UserSettings.getInstance().getVItemPaddingPercent(pageType);
            pageCore.leftEdgePaddingPercent = UserSettings.getInstance().getLeftEdgePaddingPercent(pageType);
            pageCore.rightEdgePaddingPercent = UserSettings.getInstance().getRightEdgePaddingPercent(pageType);
            pageCore.topEdgePaddingPercent = UserSettings.getInstance().getTopEdgePaddingPercent(pageType);
            pageCore.bottomEdgePaddingPercent = UserSettings.getInstance().getBottomEdgePaddingPercent(pageType);
            pageCore.gridSplitMultiple = 1;
            pageCore.isScrollable = ScrollDirection.NONE.getValue();

            return pageCore;
        }

        /**
         * Boards auto-arrange, scroll vertically and use fixed edge padding: none at the sides and
         * 5% at the top.
         */
        public static PageCore getBoardDefault(PageType pageType, int row, int col) {
            PageCore pageCore = new PageCore();

            pageCore.pageType = pageType.type();
            pageCore.gravity = ScreenGravity.AUTO_ARRANGE.getValue();

            pageCore.row = row;
            pageCore.col = col;
            pageCore.capacity = row * col;
            pageCore.hItemPaddingPercent = UserSettings.getInstance().getHItemPaddingPercent(pageType);
            pageCore.vItemPaddingPercent = UserSettings.getInstance().getVItemPaddingPercent(pageType);

            pageCore.leftEdgePaddingPercent = 0.0f;
            pageCore.rightEdgePaddingPercent = 0.0f;

            pageCore.topEdgePaddingPercent = 0.05f;
            // Adds 40dp as a fraction of the screen height; if 40dp is 120px on a 2400px screen,
            // this gives 0.05 + 0.05 = 0.10.
            pageCore.bottomEdgePaddingPercent = 0.05f + 1.0f * DensityUtils.dpToPx(40.0f) / ScreenMetrics.getInstance().getScreenHeight();

            pageCore.gridSplitMultiple = 1;
            // 可以滚动
            pageCore.isScrollable = ScrollDirection.VERTICALLY.getValue();

            return pageCore;
        }

        public static PageCore getGlanceBoardDefault(int row, int col) {
            PageCore pageCore = getBoardDefault(PageType.AT_A_GLANCE, row, col);

            // 左右方向上的 padding 不受 UserSettings 影响
            pageCore.leftEdgePaddingPercent = 0.05f;
            pageCore.rightEdgePaddingPercent = 0.05f;

            return pageCore;
        }

        public static PageCore getMinimalHostDefault(int row, int col) {
            return getBoardDefault(PageType.MINIMAL_HOST, row, col);
        }

        /**
         * The IncludingPadding ratios subtract only edge padding, giving the share of the screen
         * the grid spans; the plain ratios also subtract item padding.
         */
        private float validRatioWidthIncludingPadding() {
            return 1.0f - leftEdgePaddingPercent - rightEdgePaddingPercent;
        }

        private float validRatioHeightIncludingPadding() {
            return 1.0f - topEdgePaddingPercent - bottomEdgePaddingPercent;
        }

        private float validRatioWidth() {
            return 1.0f - hItemPaddingPercent - leftEdgePaddingPercent - rightEdgePaddingPercent;
        }

        private float validRatioHeight() {
            return 1.0f - vItemPaddingPercent - topEdgePaddingPercent - bottomEdgePaddingPercent;
        }

        /**
         * Left edge of column col: the edge padding, plus col columns of (1 - left - right) *
         * width / this.col, plus half of one column's item padding. With width 1000, left = right
         * = 0.05, hItem 0.1 and 4 columns, column 1 gives 50 + 225 + 12.5 = 287.5.
         */
        public float x(float screenWidth, int col) {
            float validColWidth = validRatioWidth() * screenWidth;
            return validColWidth / this.col * col + hItemPaddingPercent * screenWidth * (2 * col + 1) / (2 * this.col) + leftEdgePaddingPercent * screenWidth;
        }

        public float y(float screenHeight, int row) {
            float validRowHeight = validRatioHeight() * screenHeight;
            return validRowHeight / this.row * row + vItemPaddingPercent * screenHeight * (2 * row + 1) / (2 * this.row) + topEdgePaddingPercent * screenHeight;
        }

        /**
         * Width of spanX columns minus half a column's item padding on each side; with the numbers
         * from x, spanX 2 gives 900 * 2 / 4 - 25 = 425, truncated to int.
         */
        public int cardWidth(int screenWidth, int spanX) {
            float _validRatioWidth = this.validRatioWidthIncludingPadding() * screenWidth;
            return (int) ((_validRatioWidth * spanX) / this.col - 2.0f * (hItemPaddingPercent * screenWidth / (2 * this.col)));
        }

        public int cardHeight(int screenHeight, int spanY) {
            float _validRatioHeight = this.validRatioHeightIncludingPadding() * screenHeight;
            return (int) ((_validRatioHeight * spanY) / this.row - 2.0f * (vItemPaddingPercent * screenHeight / (2 * this.row)));
        }

        public int cellX(float screenWidth, float screenOffsetX) {
            return cellX(screenWidth, screenOffsetX, col);
        }

        /**
         * Inverse of x: subtracts the edge padding and half the item padding, then rounds to the
         * nearest cell of colWidth / gridSplitMultiple. For the x example, 287.5 gives (287.5 - 50
         * - 11.25) / 225, about 1.006, which is cell 1. Offsets outside the grid give negative or
         * too-large cells, and the Safely variants clamp these.
         */
        public int cellX(float screenWidth, float screenOffsetX, int cols) {
            float colWidth = (validRatioWidthIncludingPadding() * screenWidth) / cols;
            float cellWidth = colWidth / gridSplitMultiple;
            return Math.round((screenOffsetX - leftEdgePaddingPercent * screenWidth - hItemPaddingPercent * colWidth / 2) / cellWidth);
        }

        public int cellY(float screenHeight, float screenOffsetY) {
            return cellY(screenHeight, screenOffsetY, row);
        }

        public int cellY(float screenHeight, float screenOffsetY, int rows) {
            float rowHeight = (validRatioHeightIncludingPadding() * screenHeight) / rows;
            float cellHeight = rowHeight / gridSplitMultiple;
            return Math.round((screenOffsetY - topEdgePaddingPercent * screenHeight - vItemPaddingPercent * rowHeight / 2) / cellHeight);
        }

        public float formatX(int screenWidth, float screenOffsetX) {
            // The 1.0f turns the int into a float so the float overload is chosen; passing the int
            // unchanged would call this same method again and recurse until StackOverflowError.
            return formatX(1.0f * screenWidth, screenOffsetX); // 整数或常量相乘的时候，记得要乘 1.0f 将类型转到 float 或者 double
        }

        /**
         * With SNAP_TO_GRID, this moves the offset to the nearer cell boundary, measured from the
         * left edge padding and rounding up at the halfway point, then adds half a column's item
         * padding. With width 1000, left 0.05, hItem 0.1, 4 columns and split 1, offset 400 leaves
         * 350 % 225 = 125; that is at least half of 225, so it snaps up to 500 and returns 512.5.
         */
        public float formatX(float screenWidth, float screenOffsetX) {
            float cellWidth = validRatioWidthIncludingPadding() * screenWidth / col;
            if (gravity == ScreenGravity.SNAP_TO_GRID.getValue()) {
                float _gridCellWidth = cellWidth / gridSplitMultiple;
                float ramainX = (screenOffsetX - leftEdgePaddingPercent * screenWidth) % _gridCellWidth;
                // Java's % keeps the dividend's sign, so an offset up to one cell left of the edge
                // padding has a negative remainder and lands exactly on the padded edge.
                if (ramainX < _gridCellWidth / 2.0f) {
                    return screenOffsetX - ramainX + hItemPaddingPercent * screenWidth / col / 2.0f;
                } else {
                    return screenOffsetX + (_gridCellWidth - ramainX) + hItemPaddingPercent * screenWidth / col / 2.0f;
                }
            } else {
                return screenOffsetX + hItemPaddingPercent * screenWidth / col / 2.0f;
            }
        }

        public float formatY(int screenHeight, float screenOffsetY) {
            return formatY(1.0f * screenHeight, screenOffsetY);
        }

        public float formatY(float screenHeight, float screenOffsetY) {
            float cellHeight = validRatioHeightIncludingPadding() * screenHeight / row;
            if (gravity == ScreenGravity.SNAP_TO_GRID.getValue()) {
                float _gridCellHeight = cellHeight / gridSplitMultiple;
                float _remainY = (screenOffsetY - topEdgePaddingPercent * screenHeight) % _gridCellHeight;

                if (_remainY < _gridCellHeight / 2.0f) {
                    return screenOffsetY - _remainY + vItemPaddingPercent * screenHeight / row / 2.0f;
                } else {
                    return screenOffsetY + (_gridCellHeight - _remainY) + vItemPaddingPercent * screenHeight / row / 2.0f;
                }

            } else {
                return screenOffsetY + vItemPaddingPercent * screenHeight / row / 2.0f;
            }
        }

        // 标准的计算公式是
        // y * col + x = rank;
        public int rank(float offsetX, float offsetY) {
            // Passing 1.0f as the size treats the offsets as ratios of the page; with col 4, cell
            // x 1 and cell y 2 give rank 9.
            return cellXSafely(1.0f, offsetX) + cellYSafely(1.0f, offsetY) * col;
        }

        public int rank(PageHost pageHost, float offsetX, float offsetY) {
            float rank = cellXSafely(pageHost.getHostWidth(), offsetX) + cellYSafely(pageHost.getHostHeight(), offsetY) * col;
            return (int) rank;
        }

        public int rank(MetaInfo metaInfo) {
            float rank = cellXSafely(1.0f, metaInfo.xRatio) + cellYSafely(1.0f, metaInfo.yRatio) * col;
            return (int) rank;
        }

        /**
         * The bounds passed are 0 and col - 1, so the result is always an existing column.
         * cellYSafely passes row - 1 the same way.
         */
        public int cellXSafely(float screenWidth, float screenOffsetX) {
            return LayoutUtils.clamp(cellX(screenWidth, screenOffsetX, col), 0, col - 1);
        }

        public int cellYSafely(float screenHeight, float screenOffsetY) {
            return LayoutUtils.clamp(cellY(screenHeight, screenOffsetY, row), 0, row - 1);
        }

        /**
         * Wraps the card in a one-element list so single adds take the same locked path and bottom
         * update.
         */
        public boolean addCardInfo(MetaInfo cardInfo) {
            return addCardInfoList(Collections.singletonList(cardInfo));
        }

        /**
         * Capacity is not checked here, and the result is always true. The bottom card is updated
         * inside the lock.
         */
        public boolean addCardInfoList(List<MetaInfo> cardInfoList) {

            synchronized (this) {
                if (isScrollVertically()) {
                    compareBottomInfoByList(cardInfoList);
                }

                this.cardInfoList.addAll(cardInfoList);
            }

            return true;
        }

        /**
         * The check is by reference, so only a change to the card currently tracked as the bottom
         * triggers a full rescan.
         */
        public void checkInfBottomInfoChanged(MetaInfo cardInfo) {
            if (bottomMetaInfo == cardInfo) {
                reConfirmBottomInfo();
            }
        }

        /**
         * Keeps the card with the largest yRatio. The strict comparison keeps the earlier card on
         * ties, and because bottom starts at 0, a card at yRatio 0 is never chosen.
         * addCardInfoList calls this under the lock, before adding the cards, and
         * reConfirmBottomInfo calls it over the whole list.
         */
        public void compareBottomInfoByList(List<MetaInfo> metas) {
            // 每次 add 的时候判断卡片在当屏幕的 位置，选出最底部的 bottom
            for (MetaInfo curMetaInfo : metas) {
                if (bottom < curMetaInfo.yRatio) {
                    bottom = curMetaInfo.yRatio;
                    bottomMetaInfo = curMetaInfo;
                }
            }

            if (DebugConfig.DEBUG)
                Logger.log("DROPPING", "PageCore - compareBottomInfoByList() bottom " + bottom);
        }

        public float bottom() {
            return bottom;
        }

        public boolean isFullFilled() {
            return cardInfoList.size() >= capacity;
        }

        /**
         * Never below the card count: 18 cards on a page with capacity 16 report 18.
         */
        public int getCapacity() {
            return Math.max(cardInfoList.size(), capacity);
        }

        public int getSize() {
            return cardInfoList.size();
        }

        public int getAbsCapacity() {
            return capacity;
        }

        /**
         * List.remove uses equals and drops the first match, returning false if none matches. The
         * bottom rescan and the empty check run either way, so onPageEmpty fires whenever the list
         * is empty afterward. parent must be non-null, and the listener is called while this
         * monitor is held.
         */
        public synchronized boolean removeCardInfo(MetaInfo cardInfo, PageInfo parent) {
            final boolean success = this.cardInfoList.remove(cardInfo);
            if (isScrollVertically()) {
                reConfirmBottomInfo();
            }

            if (cardInfoList.isEmpty() && listenerOf(parent) != null)
                listenerOf(parent).onPageEmpty();

            return success;
        }

        public void reRank() {
            LayoutHelper.sortCards(cardInfoList);
        }

        /**
         * Clears the bottom and rescans every card, so the cost grows with the card count.
         */
        public void reConfirmBottomInfo() {
            bottom = 0.0f;
            bottomMetaInfo = null;
            compareBottomInfoByList(cardInfoList);
        }

        public boolean isScrollVertically() {
            return isScrollable == ScrollDirection.VERTICALLY.getValue();
        }

        /**
         * Returns 1 when no bottom card is tracked, as on an empty page, a page that doesn't
         * scroll vertically, or one whose cards all sit at yRatio 0. The exception is thrown only
         * when App.p().a() is true and the list is not empty.
         */
        public int bottomCardSpanY() {
            if (App.p().a() && !cardInfoList.isEmpty() && bottomMetaInfo == null)
                throw new RuntimeException("bottomMetaInfo should not be null");

            return bottomMetaInfo == null ? 1 : bottomMetaInfo.spanY;
        }

        public boolean isEmpty() {
            return cardInfoList.isEmpty();
        }

        /**
         * True when adding cardCount more cards would exceed capacity: 15 of 16 plus 1 is false,
         * and plus 2 is true.
         */
        public boolean isOverFilled(int cardCount) {
            return cardInfoList.size() + cardCount > capacity;
        }

        /**
         * Stops at the first visit that returns true. The visitor runs under the lock. Adding or
         * removing cards from inside it changes the list mid-loop, which ArrayList's iterator
         * reports as ConcurrentModificationException unless that visit returns true.
         */
        public synchronized void traverse(CardVisitor v) {
            for (final MetaInfo cardInfo : cardInfoList) {
                if (v.visit(cardInfo))
                    break;
            }
        }
    }

    /**
     * Writes both this object and core, so core must be non-null; the listener is notified even
     * when the index is unchanged.
     */
    public void setRealIndex(int realIndex) {
        this.realIndex = realIndex;
        this.core.realIndex = realIndex;
        if (listener != null) {
            listener.onRealIndexChanged(realIndex);
        }
    }

    public void setHomeIndex(int homeIndex) {
        this.homeIndex = homeIndex;

        this.core.homeIndex = homeIndex;

        if (listener != null) {
            listener.onHomeIndexChanged(homeIndex);
        }
    }

    public void hide() {
        setVisible(false);
    }

    public void show() {
        setVisible(true);
    }

    /**
     * final, so hide, show and subclasses all use this one path that notifies the listener.
     */
    public final void setVisible(boolean v) {
        this.visible = v;
        if (listener != null) {
            listener.onVisibleChanged(v);
        }
    }

    // ## Getter

    public int getHomeIndex() {
        return homeIndex;
    }

    public int getRealIndex() {
        return realIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    // ## Listener

    public interface PageListener {
        void onHomeIndexChanged(int homeIndex);

        void onRealIndexChanged(int realIndex);

        void onVisibleChanged(boolean visible);

        void onPageEmpty();
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the field directly, so a null pageInfo throws NullPointerException.
     */
    public static PageListener listenerOf(PageInfo pageInfo) {
        return pageInfo.listener;
    }

    public interface CardVisitor {
        boolean visit(MetaInfo metaInfo);
    }

}
