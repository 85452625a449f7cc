package unnamed;

/**
 * A scrolling host whose touch handling limits the scroll to its bounds; it adds no members.
 */
public interface ScrollBoundsHost {
}
