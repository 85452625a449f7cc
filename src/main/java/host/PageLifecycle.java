package host;

/**
 * Marks a home screen style (BaseOs) as taking part in the page lifecycle. Nothing in the tree
 * reaches a style through this type, so no member is declared; the launcher calls BaseOs' own
 * onPageShown/onPageHidden/onResume directly.
 */
public interface PageLifecycle {
}
