package host;

/**
 * Marks a home screen style (BaseOs) as one that home events reach. Nothing in the tree reaches a
 * style through this type, so no member is declared: HomeActivity takes the broadcast home events
 * (callback.HomeEventListener.onEvent) and calls BaseOs' own methods for each.
 */
public interface HomeEventListener {
}
