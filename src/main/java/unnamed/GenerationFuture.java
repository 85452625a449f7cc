package unnamed;

/** The result of ContainerHolder.loadUpTo for one generation; a newer generation replaces it. */
public final class GenerationFuture extends AbstractTaskFuture {
    public final int generation;

    public GenerationFuture(int generation) {
        this.generation = generation;
    }
}
