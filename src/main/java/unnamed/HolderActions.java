package unnamed;

/**
 * The members of TaggedHolder that none of its other interfaces declare: a value change
 * (onChanged) and a provider's get.
 */
public interface HolderActions {
    void onChanged(Object o);

    Object get();
}
