package com.lanravik.launcher.home.layout;

import com.lanravik.launcher.home.config.Dimens;
import com.lanravik.launcher.home.config.Features;
import com.lanravik.launcher.home.layout.model.CellPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of a box-home page: cell i is in column i % columns and row i / columns (the
 * columns Dimens sizes the cells by), each Dimens.cellWidth x cellHeight, and its position is the item's left and top there. The grid is
 * ready once the home's sizes are known; listeners that came earlier hear it then.
 */
public class GridLayoutManager2 {
    /** Told once the grid's cell sizes are known. */
    public interface LayoutListener {
        void onLayoutReady();
    }

    private static final GridLayoutManager2 INSTANCE = new GridLayoutManager2();

    private final List<LayoutListener> listeners = new ArrayList<>();

    public static GridLayoutManager2 getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return Dimens.cellWidth > 1 && Dimens.cellHeight > 1;
    }

    public void addLayoutListener(LayoutListener listener) {
        listeners.add(listener);
        if (isReady()) {
            listener.onLayoutReady();
        }
    }

    public void removeLayoutListener(LayoutListener listener) {
        listeners.remove(listener);
    }

    public CellPosition getCellPosition(int index) {
        int columns = Math.max(1, Features.getColConfig());
        return new CellPosition(index, (index % columns) * Dimens.cellWidth, (index / columns) * Dimens.cellHeight);
    }
}
