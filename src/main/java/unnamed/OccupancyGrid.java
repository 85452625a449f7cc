package unnamed;

import java.util.ArrayList;

// Grid slot allocation and bookkeeping
public final class OccupancyGrid {
    public final int width;

    // [row][column] is true if occupied, false if free
    public final boolean[][] cells;

    public final ArrayList items;

    // As the consent information a consent update hands on (TaskRunnable5's default branch): its
    // consent status (2: consent required). Nothing sets it yet.
    public int consentStatus;

    // Creates a grid with 'height' rows and 'columns' columns
    public OccupancyGrid(int width, int height, int columns) {
        this.items = new ArrayList();
        this.width = width;
        this.cells = new boolean[height][columns];
    }

    // Finds space in grid for item of given size
    // Returns slot number (row * width + startX) if space is available, or -1 if no space
    public static final int findSlot(OccupancyGrid grid, int[] rowIndices, int width, int x, int y) {
        boolean[][] cells = grid.cells;
        int rowCount = cells.length;

        for (int row : rowIndices) {
            // Rows where the item would extend past the last row are skipped.
            if (row + y <= rowCount) {
                for (int startX = 0;
                     startX + x <= width;
                     startX++) {

                    boolean canFit = true;

                    // Check if all cells in this area are free
                    for (int rowIdx = row; rowIdx < row + y && canFit;
                         rowIdx++) {
                        for (int colIdx = startX; colIdx < startX + x;
                             colIdx++) {

                            if (cells[rowIdx][colIdx]) {
                                canFit = false;
                                break;
                            }
                        }
                    }

                    if (canFit) {
                        return row * width + startX;
                    }
                }
            }
        }

        // No space found for this shape
        return -1;
    }
}
