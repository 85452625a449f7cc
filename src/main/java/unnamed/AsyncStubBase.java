/*
 * Base for asynchronous stubs; the factory methods build a stub through the given creator, passing
 * call options that carry the async stub kind.
 */
package unnamed;

public abstract class AsyncStubBase extends StubBase {
    public AsyncStubBase(TransportFactory channel, CallConfig callOptions) {
        super(channel, callOptions);
    }

    /**
     * Uses CallConfig.DEFAULT when no call options are given.
     */
    public static <T extends StubBase> T newStub(
            StubCreator factory, TransportFactory channel) {
        return newStub(factory, channel, CallConfig.DEFAULT);
    }

    public static <T extends StubBase> T newStub(
            StubCreator factory,
            TransportFactory channel,
            final CallConfig callOptions) {
        return (T) factory.newStub(
                channel, callOptions.withOption(ClientCallKeys.STUB_TYPE_OPTION, StubKind.ASYNC));
    }
}
