package unnamed;

/**
 * Stateless singleton scope (kotlinx GlobalScope's role) whose context is always the empty one.
 */
public final class DefaultProvider implements kotlinx.coroutines.CoroutineScope {
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    @Override
    public final kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    }
}
