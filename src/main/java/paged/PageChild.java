package paged;

/**
 * A page of a PagedLinearScrollView: the container counts and shifts only children of this type.
 * A page may react when it is shown, and be readied before it is laid out.
 */
public interface PageChild {
    default void onPageShown() {
    }

    /** Readies the page before it is laid out; the grid pages have nothing to do here. */
    default void prepare() {
    }
}
