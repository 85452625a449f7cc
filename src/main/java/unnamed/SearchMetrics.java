package unnamed;

/** Shared measures of the search panel: offset, the side margin of its slider and media card (16dp, in px). */
public final class SearchMetrics {
    public static final int offset = AppUtils5.dipToPx(16f);

    private SearchMetrics() {
    }
}
