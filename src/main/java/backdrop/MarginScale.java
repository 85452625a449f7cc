package backdrop;

/** How much of the dock padding is kept again as the margin on each side of the blurred dock. */
public final class MarginScale {
    public static float factor = 1f;

    private MarginScale() {
    }
}
