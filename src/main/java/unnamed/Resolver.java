package unnamed;

/**
 * Makes the instance a component stands for, from the container that holds its dependencies.
 */
public interface Resolver {
    Object create(ContainerHolder container);
}
