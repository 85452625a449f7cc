package unnamed;

public interface ValueHolder2 extends ValueProvider {

    BaseSuspendable getValue();

    /**
     * Default ignores the continuation and always returns Unit.
     */
    default Object fallbackValue(ep0 continuation) {
        return UnitSingleton.INSTANCE;
    }
}
