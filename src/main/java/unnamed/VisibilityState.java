package unnamed;

/**
 * The flags ProviderUtils.resolveVisibility combines: whether the item is attached, active or
 * hidden, and locked or pinned.
 */
public final class VisibilityState {
    public boolean attached;
    public boolean active;
    public boolean hidden;
    public boolean locked;
    public boolean pinned;
}
