/*
 * Turns each published value into a count event and offers it to the sink: KnownCount with the
 * source's size when the source matches the value, and the shared NoCount otherwise.
 */
package unnamed;

public final class ResultPublisher {

    public final FlowProcessor source;
    public final ChannelSender sink;

    public ResultPublisher(FlowProcessor source, ChannelSender sink) {
        this.source = source;
        this.sink = sink;
    }

    public final void publish(Object value) {
        CountState event = source.matchesItem(value)
                ? new KnownCount(source.getSize())
                : NoCount.INSTANCE;
        // The sink must in fact be a ChannelWrapperJob, or this cast throws ClassCastException.
        ChannelWrapperJob wrapped =
                ((ChannelWrapperJob) sink);
        wrapped.offer(event);
    }
}
