package unnamed;

/** Over-scroll listener of PagedScrollView: state 1 past the left bound, 2 past the right, 0 back inside. */
public interface PagedOverScrollListener extends OverScrollListener {
    void onOverScrollStateChanged(int state);
}
