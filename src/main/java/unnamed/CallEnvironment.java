package unnamed;

/**
 * The client side of a RealCall that the dispatcher copy in TaggedHolder reads: the dispatcher
 * (a TaggedHolder of the dispatcher kind: ready calls in first, running calls in second, the
 * executor in third) that runs and finishes the client's asynchronous calls.
 */
public final class CallEnvironment {
    public final TaggedHolder dispatcher;

    public CallEnvironment(TaggedHolder dispatcher) {
        this.dispatcher = dispatcher;
    }
}
