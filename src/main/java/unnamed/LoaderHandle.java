package unnamed;

/**
 * Hands a LoaderState to the code that refreshes it.
 */
public final class LoaderHandle {
    public final LoaderState target;

    public LoaderHandle(LoaderState target) {
        this.target = target;
    }
}
