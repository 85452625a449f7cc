/*
 * Singleton dispatcher that checks both arguments for null and hands every block to the shared
 * Defaults3.defaultTheme dispatcher; isDispatchNeeded returns true every time, so callers always
 * go through dispatch.
 */
package unnamed;

public final class ForwardingDispatcher extends CoroutineDispatcherBase {
    public static final ForwardingDispatcher INSTANCE = new ForwardingDispatcher();
    public static final ThemeType dispatcher = Defaults3.defaultTheme;

    @Override
    public final void dispatch(ContextChain context, Runnable block) {
        context.getClass();
        block.getClass();
        dispatcher.dispatch(context, block);
    }

    @Override
    public final boolean isDispatchNeeded(ContextChain context) {
        context.getClass();
        dispatcher.getClass();
        return true;
    }
}
