package unnamed

import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

abstract class ConstraintTrackingRunner {
    companion object {
        @JvmField
        val tag: String = LogFactory.truncateTag("ConstraintTrkngWrkr")

        // Waits for the first state emitted for the event and returns its int value.
        @JvmStatic
        suspend fun runWork(registry: WorkConstraintsTracker, event: WorkSpec): Int {
            val states = registry.track(event)
            // Each state change of the work's constraints is logged under this class's tag.
            val transformed = states.onEach { androidx.work.Logger.get().debug(tag, "Constraints changed for $event") }
            val filtered = transformed.filterIsInstance<ConstraintsState.ConstraintsNotMet>()
            // Suspends until a value passes the filter. That first value must be a
            // ConstraintsNotMet, and its reason becomes the result.
            val outcome = filtered.first() as ConstraintsState.ConstraintsNotMet
            return outcome.reason
        }
    }
}
