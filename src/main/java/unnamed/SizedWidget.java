package unnamed;

/** A widget that works out its span and smallest span for a page's grid and cell size. */
public interface SizedWidget {
    WidgetSizeSpec computeSizeSpec(int gridColumns, int gridRows, int cellWidth, int cellHeight);
}
