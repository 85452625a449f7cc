package sizing;

/**
 * The base size of the Holo layout, taken from the view's width and height on each size change;
 * its parts are laid out from it.
 */
public final class LayoutSizer {
    public float size;

    public void update(float size) {
        this.size = size;
    }
}
