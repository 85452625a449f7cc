package paged;

/**
 * A page of a PagedLinearScrollView: the container counts and shifts only children of this type.
 * A page may react when it is shown.
 */
public interface PageChild {
    default void onPageShown() {
    }
}
