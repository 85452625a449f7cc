package unnamed;

/**
 * Creates an instance from the container that supplies its dependencies.
 */
public interface InstanceFactory {
    Object create(ContainerHolder container);
}
