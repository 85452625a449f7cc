package unnamed;

/**
 * Holds the container view it is built with; the reference is final.
 */
public final class DataHolder2 {

    public final ContainerView delegate;

    public DataHolder2(ContainerView containerView) {
        this.delegate = containerView;
    }
}
