package pager;

/**
 * Marks a view that shows which page of several is current (PageIndicator). Nothing in the tree
 * reaches an indicator through this type, so no member is declared; callers use PageIndicator's
 * own refresh/refreshPageIndex methods.
 */
public interface IndexIndicator {
}
