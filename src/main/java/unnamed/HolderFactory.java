package unnamed;

/**
 * Makes the entries of a DynamicHolder pool. Kind 0 (AnimationHelper's animator pool) makes an
 * empty ObservableValue, which the taker fills with a new animator the first time.
 */
public final class HolderFactory implements ItemSupplier, BoundItem {
    public final int kind;

    public HolderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object create() {
        return new ObservableValue();
    }
}
