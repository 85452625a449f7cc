package unnamed;

/** A height in pixels that a view's layout is to take. */
public final class HeightSpec {
    public final int height;

    public HeightSpec(int height) {
        this.height = height;
    }
}
