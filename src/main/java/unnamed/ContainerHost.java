package unnamed;

/**
 * A view that hosts launcher content and follows window blur.
 */
public interface ContainerHost {
}
