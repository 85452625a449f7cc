package unnamed;

/**
 * Builds a registered component from the container, which the creator asks for the component's
 * dependencies.
 */
public interface ComponentCreator {
    Object createComponent(SharedStateHolder lookup);
}
