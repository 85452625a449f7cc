package unnamed;

/**
 * A piece of state that can be put back to its starting value.
 */
public abstract class ResettableState {
    public abstract void reset();
}
