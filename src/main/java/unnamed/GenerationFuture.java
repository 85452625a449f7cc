package unnamed;

/**
 * The future of one generation of SharedStateHolder's latest-value sequence (getOrCreateFuture):
 * it takes on the outcome of the future it is set to; a newer generation replaces it.
 */
public final class GenerationFuture extends MenuHelper {
    public final int generation;

    public GenerationFuture(int generation) {
        this.generation = generation;
    }
}
