package unnamed;

public interface ValueHolder2 extends ValueSupplier {

    BaseSuspendable getValue();

    /**
     * Default ignores the continuation and always returns ab5.a.
     */
    default Object fallbackValue(ep0 continuation) {
        return ab5.a;
    }
}
