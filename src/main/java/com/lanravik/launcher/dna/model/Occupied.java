/*
 * Tracks which cells of an hCapacity by vCapacity grid are taken: each cell holds
 * FREE_LAYOUT_INDEX, an item's order index, or a negative marker (init, fake or shadow). A cell is
 * addressed by a layout index equal to hCapacity * row + col, and screenGravity decides which
 * corner scans start from and whether spans grow right or left, down or up. Placement picks a
 * start with nextAvailableLayoutIndex or findRightLayoutIndex, tests fit with the isAvailableSpan
 * checks and writes the order index with occupy. nextAvailableLayoutIndex reuses its last result
 * while isChanged is false, and occupy sets the flag back to true. indexListMatchedRange runs the
 * same search on a scratch grid from buildSpan, so the main grid's cells are not written.
 */
package com.lanravik.launcher.dna.model;

import util.BitmapUtils;

import android.graphics.Rect;

import androidx.annotation.Keep;

import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.state.ScreenGravity;

import debug.DebugConfig;

import com.lanravik.core.utils.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Keep
public class Occupied {
    /**
     * Marker that initOccupy writes into the free cells it fills; like any value other than
     * FREE_LAYOUT_INDEX, it blocks placement.
     */
    public static final int INIT_OCCUPIED = -4;
    /**
     * Marker written by fakeOccupy, and by buildSpan for cells outside the requested range.
     */
    public static final int FAKE_OCCUPIED = -3;
    /**
     * Cell value placed by occupyFurther; findShadowOrderIndex stops collecting at the first cell
     * holding it. It equals FULL, so a search result must not be confused with a cell value.
     */
    public static final int SHADOW_LAYOUT_INDEX = -2;
    /**
     * Returned by the searches when the grid has no free cell at all.
     */
    public static final int FULL = -2;
    /**
     * Returned when free cells exist but none fits the requested span; isSuitable rejects both
     * this and FULL.
     */
    public static final int NOT_SUITABLE_POS = -1;

    /**
     * Value of an empty cell. It equals NOT_SUITABLE_POS, and the literal -1 used in several scans
     * means this value.
     */
    private static final int FREE_LAYOUT_INDEX = -1;

    /**
     * Indexed [row][col]: vCapacity rows by hCapacity columns.
     */
    public int[][] occupied;

    /**
     * Subtracted from capacity by getUnoccupiedCounts; clear resets it to 0.
     */
    private int occupiedCounts;
    public int hCapacity, vCapacity;
    private int capacity;
    /**
     * Last cell found by nextAvailableLayoutIndex, returned unchanged while isChanged is false.
     */
    private int nextLayoutIndex;
    /**
     * Starts true so that the first nextAvailableLayoutIndex call scans; occupy and blankRect set
     * it true again.
     */
    public boolean isChanged = true;

    /**
     * A ScreenGravity value; an unknown value makes the gravity-dependent methods throw
     * RuntimeException.
     */
    public int screenGravity;

    public Occupied(int hCapacity, int vCapacity) {
        // Gravity defaults to TOP_RIGHT when BitmapUtils.isRtl() is true, otherwise TOP_LEFT.
        this(BitmapUtils.isRtl() ? ScreenGravity.TOP_RIGHT.getValue() : ScreenGravity.TOP_LEFT.getValue(), hCapacity, vCapacity);
    }

    public Occupied(int screenGravity, int hCapacity, int vCapacity) {
        this.screenGravity = screenGravity;

        this.hCapacity = hCapacity;
        this.vCapacity = vCapacity;
        this.capacity = hCapacity * vCapacity;

        occupied = new int[vCapacity][hCapacity];
        // clear marks every cell free; without it the new array would hold 0, which reads as order
        // index 0.
        clear();
    }

    public static boolean isSuitable(int layoutIndex) {
        // True only for layout indices 0 and up, so both FULL and NOT_SUITABLE_POS fail.
        return layoutIndex > NOT_SUITABLE_POS;
    }

    /**
     * 获取空白区域
     */
    public List<Rect> blankRect() {
        // Covers free space with squares, returned in grid units, and changes the grid as it goes.
        // In each row, the first free cell becomes the top-left corner of the largest all-free
        // square that fits. That square's cells are set to 0 so later rows skip them. Example on
        // an empty 4x4 grid: row 0 col 0 grows to side 4, one rect (0,0,4,4) is returned, and the
        // other rows have no free cell left.
        List<Rect> list = new ArrayList<>();
        for (int r = 0; r < vCapacity; r++) {
            for (int c = 0; c < hCapacity; c++) {
                if (occupied[r][c] == -1) {
                    int currentLayout = hCapacity * r + c;
                    int i = 1;
                    while (isBlankRect(currentLayout, i + 1)) {
                        i++;
                    }
                    for (int dr = 0; dr < i; dr++) {
                        for (int dc = 0; dc < i; dc++) {
                            occupied[r + dr][c + dc] = 0;
                        }
                    }
                    isChanged = true;
                    list.add(updateItemRect(new Rect(), currentLayout, i, i));
                    // Only one square is started per row, so free cells further right in that row
                    // stay free.
                    break;
                }
            }
        }
        return list;
    }

    public int[][] buildSpan(int startIndex, int endIndex) {
        // Builds a scratch grid hCapacity wide with one row for each row from startIndex's row to
        // endIndex's row. Cells from startIndex up to, but not including, endIndex in reading
        // order are FREE_LAYOUT_INDEX; all others are FAKE_OCCUPIED. Example with hCapacity 4,
        // start 5, end 10: row 0 is FAKE then three FREE; row 1 is FREE, FREE, FAKE, FAKE. Row 0
        // of the result stands for startIndex's row, so indices found in it are relative to that
        // row.
        int startY = startIndex / hCapacity + 1;
        int endY = endIndex / hCapacity + 1;

        int span = endY - startY + 1;
        boolean hold = false;
        int[][] result = new int[span][hCapacity];
        for (int row = 0; row < span; row++) {
            for (int col = 0; col < hCapacity; col++) {
                // On the first row the start test is checked before the end test, so when start
                // and end share a column in a one-row span, the rest of that row stays free.
                if (row == 0 && startIndex % hCapacity == col) {
                    hold = true;
                } else if (row == span - 1 && endIndex % hCapacity == col) {
                    hold = false;
                }
                if (hold) {
                    result[row][col] = FREE_LAYOUT_INDEX;
                } else {
                    result[row][col] = FAKE_OCCUPIED;
                }
            }
        }
        return result;
    }

    public void clear() {
        // Frees every cell and resets occupiedCounts and nextLayoutIndex; isChanged is left as it
        // is.
        occupiedCounts = 0;
        nextLayoutIndex = 0;
        for (int r = 0; r < vCapacity; r++) {
            for (int c = 0; c < hCapacity; c++) {
                occupied[r][c] = FREE_LAYOUT_INDEX;
            }
        }
    }

    public void clearOccupy(int orderIndex) {
        // Frees every cell holding orderIndex wherever it lies; passing a marker value frees every
        // cell carrying that marker.
        for (int r = 0; r < vCapacity; r++) {
            for (int c = 0; c < hCapacity; c++) {
                if (occupied[r][c] == orderIndex) {
                    occupied[r][c] = FREE_LAYOUT_INDEX;
                }
            }
        }
    }

    public void fakeOccupy(int layoutIndex) {
        // Fills free cells with FAKE_OCCUPIED from the gravity's start corner up to, but not
        // including, layoutIndex; see untilOccupy.
        untilOccupy(layoutIndex, FAKE_OCCUPIED);
    }

    public int findFakeNextLayoutIndex(int[][] occupied, int spanH, int spanV) {
        // Searches a passed grid, such as one from buildSpan. The start is its first free cell in
        // plain reading order, whatever the gravity; each later index is then tried using this
        // instance's gravity for span direction. Indices use this instance's hCapacity, so the
        // grid must be that wide.
        int startLayoutIndex = nextFakeAvailableLayoutIndex(occupied, spanH, spanV);
        if (startLayoutIndex == FULL) {
            return FULL;
        }
        // The bound comes from the passed grid, not from the capacity field.
        int capacity = occupied.length * occupied[0].length;
        for (int index = startLayoutIndex; index < capacity; index++) {
            // getSpanFromEnd rejects starts too close to the row's far edge before any cell is
            // checked. Example with hCapacity 4, spanH 3, index 6 (col 2): TOP_LEFT leaves 2
            // columns and fails, TOP_RIGHT leaves 3 (cols 2, 1, 0) and passes.
            if (spanH <= getSpanFromEnd(index) && isAvailableSpanVH(occupied, index, spanH, spanV)) {
                return index;
            }
        }
        return NOT_SUITABLE_POS;
    }

    public int findRightLayoutIndex(int spanH, int spanV) {
        // Starts at the gravity's first free cell and tries each larger index in ascending order,
        // returning the first whose spanH by spanV block is free in the gravity's directions.
        int firstLayoutIndex = nextAvailableLayoutIndex();
        if (firstLayoutIndex == FULL) {
            return FULL;
        }
        for (int index = firstLayoutIndex; index < capacity; index++) {
            if (spanH <= getSpanFromEnd(index) && isAvailableSpanVH(index, spanH, spanV)) {
                return index;
            }
        }
        return NOT_SUITABLE_POS;
    }

    public int findRightLayoutIndex(CommonItemData item) {
        // Spans come from the item's checkScreenItem(); no saved position of the item is used.
        return findRightLayoutIndex(item.checkScreenItem().spanH, item.checkScreenItem().spanV);
    }

    /**
     * 计算 shadow 的顺序
     * 可能包含重复顺序
     */
    public int findShadowOrderIndex() {
        // Works out the order slot of the shadow cell by reading cells in reading order. Before
        // the first SHADOW_LAYOUT_INDEX cell, each non-free value goes into max, markers included;
        // after it, every value, free and shadow included, goes into size. The result is the
        // larger of two numbers: the highest value in max capped at size's count, and max's count
        // minus the values in max that exceed that count.
        Set<Integer> max = new HashSet<>();
        Set<Integer> size = new HashSet<>();
        boolean stop = false;
        int repeatCount = 0;

        for (int r = 0; r < vCapacity; r++) {
            for (int c = 0; c < hCapacity; c++) {
                if (!stop) {
                    if (occupied[r][c] == FREE_LAYOUT_INDEX) {
                        continue;
                    }
                    if (occupied[r][c] == SHADOW_LAYOUT_INDEX) {
                        stop = true;
                        continue;
                    }
                    max.add(occupied[r][c]);
                }
                size.add(occupied[r][c]);
            }
        }

        int maxIndex = 0;

        // maxIndex starts at 0, so negative marker values in max never raise it.
        for (int index : max) {
            maxIndex = Math.max(maxIndex, index);
        }

        maxIndex = Math.min(maxIndex, size.size());

        for (int index : max) {
            if (index > max.size()) {
                repeatCount++;
            }
        }
        // Example on one row [0, 1, -2, -1]: max is {0, 1} and size is {0, 1, -1}. maxIndex is
        // min(1, 3) = 1, no value exceeds 2, so the result is max(1, 2) = 2, the slot after items
        // 0 and 1.
        return Math.max(maxIndex, max.size() - repeatCount);
    }

    public String getOccupiedStr() {
        // Debug dump of the grid, one row per line, between arrow lines.
        StringBuilder s = new StringBuilder();
        s.append("<----------------\n");
        for (int r = 0; r < vCapacity; r++) {
            for (int c = 0; c < hCapacity; c++) {
                s.append(occupied[r][c]).append(' ');
            }
            s.append('\n');
        }
        s.append("---------------->");
        return s.toString();
    }

    public int getSpanFromEnd(int layoutIndex) {
        // Columns from layoutIndex to the row's far edge in the gravity's growth direction,
        // counting the index's own column.
        return hCapacity - getSpanFromStart(layoutIndex);
    }

    public int getSpanFromStart(int layoutIndex) {
        // Columns between the row's starting edge and layoutIndex: the column number for left
        // gravities and SNAP_TO_GRID, the distance from the right edge for right gravities. With
        // hCapacity 4, index 6 gives 2 under TOP_LEFT and 1 under TOP_RIGHT.
        if (screenGravity == ScreenGravity.SNAP_TO_GRID.getValue()
                || screenGravity == ScreenGravity.TOP_LEFT.getValue()
                || screenGravity == ScreenGravity.BTM_LEFT.getValue()) {
            return layoutIndex % hCapacity;
        } else if (screenGravity == ScreenGravity.TOP_RIGHT.getValue()
                || screenGravity == ScreenGravity.BTM_RIGHT.getValue()) {
            return (hCapacity - 1) - (layoutIndex % hCapacity);
        } else {
            throw new RuntimeException("getSpanFromStart unknown type : " + screenGravity);
        }
    }

    public int getUnoccupiedCounts() {
        return capacity - occupiedCounts;
    }

    public List<CommonItemData> indexListMatchedRange(int startIndex, int endIndex, List<CommonItemData> dataList, int layoutId) {
        // Places items into a scratch grid covering startIndex to endIndex. Items whose
        // previewDeduceInfo().deduced is set are skipped; each other item takes the first fitting
        // slot and is written there, so later items must go around it. The returned list holds the
        // items that fit, in dataList order. occupy still sets isChanged, even though only the
        // scratch grid is written.
        int[][] span = buildSpan(startIndex, endIndex);
        List<CommonItemData> list = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            CommonItemData itemData = dataList.get(i);
            if (itemData.previewDeduceInfo().deduced) {
                continue;
            }
            int matchLayoutIndex = findFakeNextLayoutIndex(span, itemData.checkScreenItem().spanH, itemData.checkScreenItem().spanV);
            // -2 is FULL: no free cell is left, so no later item can fit either.
            if (matchLayoutIndex == -2) {
                return list;
            }
            // -1 is NOT_SUITABLE_POS: this item is too large, but smaller later items may still
            // fit.
            if (matchLayoutIndex == -1) {
                continue;
            }
            // 标记 fake
            occupy(span, itemData.orderIndex, matchLayoutIndex, itemData.checkScreenItem().spanH, itemData.checkScreenItem().spanV);
            list.add(itemData);
        }
        return list;
    }

    public void initOccupy(int layoutIndex) {
        // Same filling as fakeOccupy but with INIT_OCCUPIED, logged when DebugConfig.DEBUG is on.
        if (DebugConfig.DEBUG) {
            Logger.log("PageDataTrace", "initOccupy " + layoutIndex);
        }
        untilOccupy(layoutIndex, INIT_OCCUPIED);
    }

    /**
     * 判断是否可以放的下
     */
    public boolean isAvailableSpanCount(int startLayoutIndex, int spanCount) {
        return isAvailableSpanCount(occupied, startLayoutIndex, spanCount);
    }

    public boolean isAvailableSpanCount(int[][] occupied, int startLayoutIndex, int spanCount) {
        // Bounds come from this grid's capacity and the passed array's row count. Any non-free
        // cell blocks, markers included.
        if (startLayoutIndex >= capacity || startLayoutIndex / hCapacity >= occupied.length) {
            return false;
        }

        int row = startLayoutIndex / hCapacity;
        int startCol = startLayoutIndex % hCapacity;
        // Left gravities and SNAP_TO_GRID test columns rightward from startCol, right gravities
        // leftward; reaching the row edge fails instead of wrapping to the next row. Example with
        // hCapacity 4, TOP_RIGHT, start 5 (col 1), spanCount 3: cols 1 and 0 are tested, then -1
        // fails. A spanCount of 0 or less passes without testing any cell.
        if (screenGravity == ScreenGravity.SNAP_TO_GRID.getValue()
                || screenGravity == ScreenGravity.TOP_LEFT.getValue()
                || screenGravity == ScreenGravity.BTM_LEFT.getValue()) {
            for (int col = startCol; col < startCol + spanCount; col++) {
                if (hCapacity <= col) {
                    return false;
                }
                if (occupied[row][col] != FREE_LAYOUT_INDEX) {
                    return false;
                }
            }
        } else if (screenGravity == ScreenGravity.TOP_RIGHT.getValue()
                || screenGravity == ScreenGravity.BTM_RIGHT.getValue()) {
            for (int col = startCol; col > startCol - spanCount; col--) {
                if (col < 0) {
                    return false;
                }
                if (occupied[row][col] != FREE_LAYOUT_INDEX) {
                    return false;
                }
            }
        } else {
            throw new RuntimeException("isAvailableSpanCount unknown type : " + screenGravity);
        }
        return true;
    }

    public boolean isAvailableSpanVH(int layoutIndex, int spanH, int spanV) {
        return isAvailableSpanVH(occupied, layoutIndex, spanH, spanV);
    }

    public boolean isAvailableSpanVH(int[][] occupied, int layoutIndex, int spanH, int spanV) {
        // Rows are checked upward from layoutIndex for bottom gravities, downward otherwise.
        boolean upward = screenGravity == ScreenGravity.BTM_LEFT.getValue()
                || screenGravity == ScreenGravity.BTM_RIGHT.getValue();
        // Each of the spanV rows needs spanH free cells starting in the same column. A start above
        // row 0 is caught by the start < 0 test; one past the last row fails the bounds check in
        // isAvailableSpanCount. A spanV of 0 passes.
        for (int i = 0; i < spanV; i++) {
            int start = upward ? layoutIndex - hCapacity * i : layoutIndex + hCapacity * i;
            if (start < 0 || !isAvailableSpanCount(occupied, start, spanH)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 合理的矩形区域
     */
    public boolean isBlankRect(int layoutIndex, int span) {
        // True when the span by span square with its top-left corner at layoutIndex stays inside
        // the grid and all its cells are free. The square always grows right and down, whatever
        // the gravity.
        int row = layoutIndex / hCapacity;
        int col = layoutIndex % hCapacity;

        int endRow = row + span;

        if (endRow - 1 >= vCapacity) {
            return false;
        }

        int endCol = col + span;

        if (endCol - 1 >= hCapacity) {
            return false;
        }

        for (int r = row; r < endRow; r++) {
            for (int c = col; c < endCol; c++) {
                if (occupied[r][c] != -1) {
                    return false;
                }
            }
        }

        return true;
    }

    public int nextAvailableLayoutIndex() {
        // While isChanged is false the last found index is returned without scanning. This method
        // never sets the flag to false, so it rescans on each call unless a caller clears it.
        if (!isChanged) {
            return nextLayoutIndex;
        }

        int row;
        int col;

        // isFull is set once a free cell is found and breaks out of both loops; if it is still
        // false at the end, the grid has no free cell.
        boolean isFull = false;
        // Each branch scans from the gravity's corner: rows top-down for TOP gravities and
        // SNAP_TO_GRID, bottom-up for BTM ones; columns left to right for LEFT ones, right to left
        // for RIGHT ones.
        if (screenGravity == ScreenGravity.SNAP_TO_GRID.getValue()
                || screenGravity == ScreenGravity.TOP_LEFT.getValue()) {
            for (row = 0; row < vCapacity; row++) {
                for (col = 0; col < hCapacity; col++) {
                    if (occupied[row][col] == -1) {
                        nextLayoutIndex = hCapacity * row + col;
                        isFull = true;
                        break;
                    }
                }
                if (isFull) {
                    break;
                }
            }
        } else if (screenGravity == ScreenGravity.BTM_LEFT.getValue()) {
            for (row = vCapacity - 1; row >= 0; row--) {
                for (col = 0; col < hCapacity; col++) {
                    if (occupied[row][col] == -1) {
                        nextLayoutIndex = hCapacity * row + col;
                        isFull = true;
                        break;
                    }
                }
                if (isFull) {
                    break;
                }
            }
        } else if (screenGravity == ScreenGravity.TOP_RIGHT.getValue()) {
            for (row = 0; row < vCapacity; row++) {
                for (col = hCapacity - 1; col >= 0; col--) {
                    if (occupied[row][col] == -1) {
                        nextLayoutIndex = hCapacity * row + col;
                        isFull = true;
                        break;
                    }
                }
                if (isFull) {
                    break;
                }
            }
        } else if (screenGravity == ScreenGravity.BTM_RIGHT.getValue()) {
            for (row = vCapacity - 1; row >= 0; row--) {
                for (col = hCapacity - 1; col >= 0; col--) {
                    if (occupied[row][col] == -1) {
                        nextLayoutIndex = hCapacity * row + col;
                        isFull = true;
                        break;
                    }
                }
                if (isFull) {
                    break;
                }
            }
        } else {
            throw new RuntimeException("nextAvailableLayoutIndex unknown type : " + screenGravity);
        }

        if (isFull) {
            return nextLayoutIndex;
        } else {
            // When the grid is full, nextLayoutIndex keeps its previous value; only the return
            // value reports FULL.
            return FULL;
        }
    }

    public int nextFakeAvailableLayoutIndex(int[][] occupied, int spanH, int spanV) {
        // 寻找第一个空位
        int layout = 0;
        boolean isFull = false;
        for (int row = 0; row < occupied.length; row++) {
            for (int col = 0; col < occupied[0].length; col++) {
                if (occupied[row][col] == -1) {
                    layout = hCapacity * row + col;
                    isFull = true;
                    break;
                }
            }
            if (isFull) {
                break;
            }
        }

        if (isFull) {
            return layout;
        } else {
            return FULL;
        }
    }

    public void occupy(int orderIndex, int spanH, int spanV) {
        // Callers must make sure a free cell exists, because the result of
        // nextAvailableLayoutIndex is used directly as the start.
        occupy(orderIndex, nextAvailableLayoutIndex(), spanH, spanV);
    }

    public void occupy(int orderIndex, int startLayoutIndex, int spanH, int spanV) {
        occupy(occupied, orderIndex, startLayoutIndex, spanH, spanV);
    }

    /**
     * 并列一个
     */
    public void occupy(CommonItemData commonItemData) {
        // The start comes from smartLayoutIndex() and the spans from checkScreenItem().
        occupy(commonItemData.orderIndex, commonItemData.smartLayoutIndex(), commonItemData.checkScreenItem().spanH, commonItemData.checkScreenItem().spanV);
    }

    /**
     * 按顺序并列
     */
    public void occupy(List<CommonItemData> list) {
        // Items are written in list order, so where two overlap, the later item's order index
        // wins.
        for (int index = 0; index < list.size(); index++) {
            occupy(list.get(index));
        }
    }

    public void occupy(int[][] occupied, int orderIndex, int startLayoutIndex, int spanH, int spanV) {
        // Writes orderIndex into the spanH by spanV block. It grows from the start cell right and
        // down for TOP_LEFT and SNAP_TO_GRID, left and down for TOP_RIGHT, right and up for
        // BTM_LEFT, and left and up for BTM_RIGHT. Cells are overwritten without a free check, and
        // a block crossing an edge is cut off there rather than moved. Edges come from this
        // instance's capacities even when another grid is passed.
        int row = startLayoutIndex / hCapacity;
        int col = startLayoutIndex % hCapacity;

        if (screenGravity == ScreenGravity.SNAP_TO_GRID.getValue()
                || screenGravity == ScreenGravity.TOP_LEFT.getValue()) {
            for (int r = row; r < row + spanV && r < vCapacity; r++) {
                for (int c = col; c < col + spanH && c < hCapacity; c++) {
                    occupied[r][c] = orderIndex;
                }
            }
        } else if (screenGravity == ScreenGravity.TOP_RIGHT.getValue()) {
            for (int r = row; r < row + spanV && r < vCapacity; r++) {
                for (int c = col; c > col - spanH && c >= 0; c--) {
                    occupied[r][c] = orderIndex;
                }
            }
        } else if (screenGravity == ScreenGravity.BTM_LEFT.getValue()) {
            for (int r = row; r > row - spanV && r >= 0; r--) {
                for (int c = col; c < col + spanH && c < hCapacity; c++) {
                    occupied[r][c] = orderIndex;
                }
            }
        } else if (screenGravity == ScreenGravity.BTM_RIGHT.getValue()) {
            for (int r = row; r > row - spanV && r >= 0; r--) {
                for (int c = col; c > col - spanH && c >= 0; c--) {
                    occupied[r][c] = orderIndex;
                }
            }
        } else {
            throw new RuntimeException("occupy unknown screenGravity : " + screenGravity);
        }

        // Set whichever grid was written, so the next nextAvailableLayoutIndex call rescans.
        isChanged = true;
    }

    public void occupyFurther(int startLayoutIndex, int orderIndex, int spanV) {
        // Marks the column beside the start cell, on the side opposite to horizontal growth, with
        // SHADOW_LAYOUT_INDEX for spanV rows: downward for TOP gravities, upward for BTM ones.
        // Marking happens only when that neighbour in the start row is free; the other rows are
        // written without a check. SNAP_TO_GRID has no branch and throws. Example with hCapacity
        // 4, TOP_LEFT, start 6, spanV 2: cells (1,1) and (2,1) become shadow when (1,1) is free.
        int row = startLayoutIndex / hCapacity;
        int col = startLayoutIndex % hCapacity;

        if (screenGravity == ScreenGravity.TOP_LEFT.getValue()) {
            // fill the following placeholders
            col -= 1;
            if (col >= 0 && occupied[row][col] == -1) {
                for (int i = 0; i < spanV; i++) {
                    occupied[row + i][col] = SHADOW_LAYOUT_INDEX;
                }
            }
        } else if (screenGravity == ScreenGravity.BTM_LEFT.getValue()) {
            col -= 1;
            if (col >= 0 && occupied[row][col] == -1) {
                for (int i = 0; i < spanV; i++) {
                    occupied[row - i][col] = SHADOW_LAYOUT_INDEX;
                }
            }
        } else if (screenGravity == ScreenGravity.TOP_RIGHT.getValue()) {
            // fill the following placeholders
            col += 1;
            if (col < hCapacity && occupied[row][col] == -1) {
                for (int i = 0; i < spanV; i++) {
                    occupied[row + i][col] = SHADOW_LAYOUT_INDEX;
                }
            }
        } else if (screenGravity == ScreenGravity.BTM_RIGHT.getValue()) {
            col += 1;
            if (col < hCapacity && occupied[row][col] == -1) {
                for (int i = 0; i < spanV; i++) {
                    occupied[row - i][col] = SHADOW_LAYOUT_INDEX;
                }
            }
        } else {
            throw new RuntimeException("occupyFurther unknown type : " + screenGravity);
        }
    }

    public int orderIndex(int layoutIndex) {
        // Reads the cell value, or FREE_LAYOUT_INDEX when the row or column lies past the grid.
        int row = layoutIndex / hCapacity;
        int col = layoutIndex % hCapacity;
        if (row < occupied.length && col < occupied[row].length) {
            return occupied[row][col];
        } else {
            return FREE_LAYOUT_INDEX;
        }
    }

    /**
     * 空位返回默认顺序，否则比较该列上下相同顺序的长度后返回顺序
     */
    public int orderIndex(int layoutIndex, int defaultOrderIndex) {
        int row = layoutIndex / hCapacity;
        int col = layoutIndex % hCapacity;

        // A free cell gives defaultOrderIndex. Otherwise the loops below count how many cells
        // directly above and below hold the same value; the upward count stops before row 0.
        if (occupied[row][col] == -1) {
            return defaultOrderIndex;
        }

        int preCut = 0;
        int forwardCut = 0;
        for (int r = row - 1; r > 0; r--) {
            if (occupied[row][col] != occupied[r][col]) {
                break;
            }
            preCut++;
        }
        for (int r = row + 1; r < vCapacity; r++) {
            if (occupied[row][col] != occupied[r][col]) {
                break;
            }
            forwardCut++;
        }
        if (preCut > forwardCut) {
            return occupied[row + forwardCut][col];
        }
        return occupied[row][col];
    }

    /**
     * 充满 占位布局
     */
    public void untilOccupy(int worldLayoutIndex, int orderIndex) {
        int row, col;
        // Walks cells in the gravity's scan order, as nextAvailableLayoutIndex does, and fills
        // each free one with orderIndex as a 1 by 1 block, stopping just before worldLayoutIndex.
        // If that index is never reached, every free cell is filled. SNAP_TO_GRID has no branch
        // and throws. Example with hCapacity 4, TOP_RIGHT, index 5: cells 3, 2, 1, 0, 7 and 6 are
        // visited and filled if free, then 5 stops the walk.
        if (screenGravity == ScreenGravity.TOP_LEFT.getValue()) {
            for (row = 0; row < vCapacity; row++) {
                for (col = 0; col < hCapacity; col++) {
                    if (hCapacity * row + col == worldLayoutIndex) {
                        return;
                    }
                    if (occupied[row][col] == FREE_LAYOUT_INDEX) {
                        // Each occupy call also sets isChanged.
                        occupy(orderIndex, hCapacity * row + col, 1, 1);
                    }
                }
            }
        } else if (screenGravity == ScreenGravity.BTM_LEFT.getValue()) {
            for (row = vCapacity - 1; row >= 0; row--) {
                for (col = 0; col < hCapacity; col++) {
                    if (hCapacity * row + col == worldLayoutIndex) {
                        return;
                    }
                    if (occupied[row][col] == FREE_LAYOUT_INDEX) {
                        occupy(orderIndex, hCapacity * row + col, 1, 1);
                    }
                }
            }
        } else if (screenGravity == ScreenGravity.TOP_RIGHT.getValue()) {
            for (row = 0; row < vCapacity; row++) {
                for (col = hCapacity - 1; col >= 0; col--) {
                    if (hCapacity * row + col == worldLayoutIndex) {
                        return;
                    }
                    if (occupied[row][col] == FREE_LAYOUT_INDEX) {
                        occupy(orderIndex, hCapacity * row + col, 1, 1);
                    }
                }
            }
        } else if (screenGravity == ScreenGravity.BTM_RIGHT.getValue()) {
            for (row = vCapacity - 1; row >= 0; row--) {
                for (col = hCapacity - 1; col >= 0; col--) {
                    if (hCapacity * row + col == worldLayoutIndex) {
                        return;
                    }
                    if (occupied[row][col] == FREE_LAYOUT_INDEX) {
                        occupy(orderIndex, hCapacity * row + col, 1, 1);
                    }
                }
            }
        } else {
            throw new RuntimeException("occupyFurther unknown type : " + screenGravity);
        }
    }

    public Rect updateItemRect(Rect rect, int layoutIndex, int spanH, int spanV) {
        // Builds a rect in grid units that always extends right and down from the cell, whatever
        // the gravity. Example with hCapacity 4, index 6, spans 2 by 1: left 2, top 1, right 4,
        // bottom 2.
        int row = layoutIndex / hCapacity;
        int col = layoutIndex % hCapacity;

        rect.left = col;
        rect.top = row;
        rect.right = col + spanH;
        rect.bottom = row + spanV;
        return rect;
    }
}
