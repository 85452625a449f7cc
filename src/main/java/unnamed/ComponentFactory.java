package unnamed;

/**
 * Creates one component from the container that supplies its dependencies.
 */
public interface ComponentFactory {
    Object create(ContainerHolder container);
}
