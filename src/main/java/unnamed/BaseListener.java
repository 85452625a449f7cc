package unnamed;

/** A page's list scroll: whether it rests at its top or bottom, and each change of position. */
public interface BaseListener extends ScrollEdgeProvider {
    void onScrollChanged(int position);
}
