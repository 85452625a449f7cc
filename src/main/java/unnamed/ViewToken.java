package unnamed;

/**
 * Marks one pending change of a view in LauncherView.pendingViews. Tokens are compared by
 * identity: a newer token for the same view replaces the older one.
 */
public final class ViewToken {
}
