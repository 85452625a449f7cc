package unnamed;

public interface ValueHolder2 extends ValueProvider {

    BaseSuspendable getValue();

    /**
     * Default ignores the continuation and always returns Unit.
     */
    default Object fallbackValue(ContextHolder continuation) {
        return UnitSingleton.INSTANCE;
    }
}
