package unnamed;

import android.view.ViewGroup;

/**
 * Layout params of a page in a pager: the size used for both width and height (-1 fills the
 * parent) and the page's position, by which the pager orders and places it.
 */
public class PositionedLayoutParams extends ViewGroup.LayoutParams {
    public int position;

    public PositionedLayoutParams(int size, int position) {
        super(size, size);
        this.position = position;
    }
}
