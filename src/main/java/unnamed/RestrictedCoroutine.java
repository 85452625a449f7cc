/*
 * A coroutine base whose getContext always returns sw1.a. Constructing it with a holder whose
 * context is anything else logs a warning and throws NullPointerException.
 */
package unnamed;

public abstract class RestrictedCoroutine extends vy {
    public RestrictedCoroutine(final ContextHolder c) {
        super(c);
        if (c != null && c.getContext() != sw1.a) {
            Logger3.warn("Coroutines with restricted suspension must have EmptyCoroutineContext");
            throw null;
        }
    }

    @Override
    public final ContextChain getContext() {
        return sw1.a;
    }
}
