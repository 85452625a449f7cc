package unnamed;

import android.widget.AbsoluteLayout;

/**
 * Layout params of one page in a paged container: the page fills the container (size -1 is
 * MATCH_PARENT for both sides) and is placed at pageIndex times the container's width or height,
 * which the container writes into x or y on each layout.
 */
public class ContainerLayoutParams extends AbsoluteLayout.LayoutParams {
    public int pageIndex;

    public ContainerLayoutParams(int size, int pageIndex) {
        super(size, size, 0, 0);
        this.pageIndex = pageIndex;
    }
}
