/*
 * Exception handler whose isHandled reports every throwable as unhandled.
 */
package unnamed;

public final class ExceptionHandlerImpl extends ExceptionHandlerBase {
    public ExceptionHandlerImpl(ContextHolder contextHolder, ContextChain contextChain) {
        super(contextHolder, contextChain);
    }

    @Override // unnamed.ExceptionHandlerBase
    public final boolean isHandled(Throwable th) {
        return false;
    }
}
