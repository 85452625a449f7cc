package unnamed;

/**
 * Gives the object that a header's owner asks for (see CollapsingHeaderBridge.get).
 */
public interface HeaderController {
    Object get();
}
