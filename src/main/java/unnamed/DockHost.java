package unnamed;

/**
 * A home view that holds a dock; it adds no members.
 */
public interface DockHost {
}
