/*
 * Callback whose default event handler ignores both arguments and returns Unit.
 */
package unnamed;

public interface EventCallback2
{
    default Object onEvent(final boolean enabled, final Continuation continuation) {
        return Unit.INSTANCE;
    }
}
