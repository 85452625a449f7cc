package unnamed

abstract class ConstraintTrackingRunner {
    companion object {
        @JvmField
        val tag: String = LogFactory.truncateTag("ConstraintTrkngWrkr")

        // Waits for the first state emitted for the event and returns its int value.
        @JvmStatic
        suspend fun runWork(registry: TargetRegistry, event: Event): Int {
            val states = registry.createComposite(event)
            val transformed = FlowOperator(states, ConstraintStateHandler(event, null, 0), 5)
            val filtered = FlowFilter(0, transformed)
            // Suspends until a value passes the filter. That first value must be a
            // ConstraintsNotMet, and its reason becomes the result.
            val outcome = AppUtils.first(filtered) as ConstraintsNotMet
            return outcome.reason
        }
    }
}
