package unnamed;

/**
 * What the desk hands its requests to: the launcher side of the desk (see DeskActionHandler).
 */
public interface DeskHost {
}
