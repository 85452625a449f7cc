package unnamed;

/**
 * A panel on one edge of the screen, which MultiRoleHolder2 kind 15 lays out: its side (0 left,
 * 2 right, as SidePanelContainer's panelSide) and its size as parts of the screen's.
 */
public interface EdgePanelView {
    /** The panel's width and height as parts of the screen's width and height. */
    final class SizeRatio {
        public final float widthRatio;
        public final float heightRatio;

        public SizeRatio(float widthRatio, float heightRatio) {
            this.widthRatio = widthRatio;
            this.heightRatio = heightRatio;
        }
    }

    SizeRatio getSizeRatio();

    int getSide();

    /** View.layout: the panel's place in its parent. */
    void layout(int left, int top, int right, int bottom);
}
