package unnamed;

/**
 * The activity that owns a container view.
 */
public interface ActivityOwner {
}
