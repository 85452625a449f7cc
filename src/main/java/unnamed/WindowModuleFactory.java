package unnamed;

/**
 * Creates the module (content component) of a window for its host and height; null when it
 * cannot.
 */
public interface WindowModuleFactory {
    ComponentBase2 create(WindowHost host, int windowHeight);
}
