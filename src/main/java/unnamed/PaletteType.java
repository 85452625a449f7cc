package unnamed;

/**
 * The unconfined dispatcher of the coroutine copy (Defaults3.defaultPalette): a block runs at once
 * in the caller's thread, and CoroutineDispatcherBase.isDispatchNeeded answers false for it.
 */
public final class PaletteType extends CoroutineDispatcherBase {
    public static final PaletteType DEFAULT = new PaletteType();

    @Override
    public void dispatch(ContextChain context, Runnable block) {
        block.run();
    }

    @Override
    public String toString() {
        return "Dispatchers.Unconfined";
    }
}
