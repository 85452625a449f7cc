// ColorQuantizer.schedule(TransportEvent, ErrorReporter), moved out of it with the `EventTransport` implements entry (line then: `public final class ColorQuantizer implements BaseDao, binding.ViewBinding, ListCallback, ValueProvider, PendingAction, DialogBinder, EventTransport {`): a copy of Google datatransport's transport schedule step (TransportImpl: build an EventInternal with the runtime's clocks and hand it to the scheduler's executor as a ScheduleTask) over TransportRuntime/TokenRefresher/ScheduleTask, which this version lacks; only kind 23 holds its fields, built only by EncoderFactory.create, and nothing builds an EncoderFactory (`grep -rn "EncoderFactory(" src`), so it stays out of the build (left-out.txt).
package unnamed;

import java.util.HashMap;

final class ColorQuantizerTransportCopy {
    /**
     * Timestamps are taken when schedule is called, not when the task runs. With a null
     * transformer, Log2.failNull is called and nothing is scheduled.
     */
    @Override
    public void schedule(TransportEvent event, ErrorReporter callback) {
        TransportRuntime runtime = (TransportRuntime) this.fifth;
        TransportContext target = (TransportContext) this.first;
        String transportName = (String) this.second;
        PayloadTransformer transformer = (PayloadTransformer) this.fourth;
        if (transformer != null) {
            Encoding encoding = (Encoding) this.third;
            TokenRefresher scheduler = runtime.config;
            TransportContext prioritized = target.withPriority(event.priority);
            // The event builder: primary = transportName, keyIds = code, requestCounter =
            // encodedPayload, config = eventMillis, dataSource = uptimeMillis.
            IconLoader builder = new IconLoader(0);
            builder.metadata = new HashMap<>();
            builder.config = runtime.eventClock.getTime();
            builder.dataSource = runtime.uptimeClock.getTime();
            builder.primary = transportName;
            builder.requestCounter = new EncodedPayload(encoding, (byte[]) transformer.apply(event.payload));
            builder.keyIds = null;
            EventInternal transportEvent = builder.build();
            scheduler.executor.execute(new ScheduleTask(scheduler, prioritized, callback, transportEvent, 0));
            return;
        }
        ErrorReporter.failNull("Null transformer");
    }
}
