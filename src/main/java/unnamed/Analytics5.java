/*
 * Holds process-wide analytics hooks and hands each restored-purchase map to the current consumer.
 * A copy of the map goes to the consumer, and a RuntimeException from the consumer is logged as a
 * billing event rather than thrown.
 */
package unnamed;

import java.util.HashMap;

public abstract class Analytics5 {

    public static volatile MapConsumer consumer;
    public static volatile AnalyticsDispatcher dispatcher;
    public static volatile ValueProvider valueProvider;

    static {
        consumer = MapConsumer.DEFAULT;
        Analytics5.valueProvider = new EnumValues(21);
    }

    public static void dispatchRestore(HashMap restored) {
        // The volatile field is read once, so the same consumer is used even if another thread
        // replaces it.
        MapConsumer consumer = Analytics5.consumer;
        try {
            consumer.accept(new HashMap<>(restored));
        } catch (RuntimeException e) {
            try {
                LauncherUtils5.logEvent("dna_billing_event", new AnalyticsParam[] {
                        new AnalyticsParam("action", "restore_report_swallowed"),
                        new AnalyticsParam("exception", e.getClass().getSimpleName())});
            } catch (RuntimeException ignored) {
            }
        }
    }
}
