package unnamed;

/**
 * Where RetroView draws the snake game's 20 x 20 board on the LCD: the cell pitch and the board's
 * top-left column and row (set each frame), and, while the segments are drawn, the painter,
 * palette and how many segments are done (the first is the head). segmentPainter is the
 * per-segment callback whose owner is this board.
 */
public final class SnakeBoard {
    public int cellSize;
    public int left;
    public int top;
    /** The LabelCanvas of the frame being drawn. */
    public Object painter;
    /** The frame's ColorScheme2. */
    public Object palette;
    public int drawnSegments;
    public Object segmentPainter;
}
