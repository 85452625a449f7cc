/*
 * Builds a work request either for the pro entitlement refresh worker or for a given worker class.
 * The long constructor sets variant 1 and writes the repeat interval and flex into the spec the
 * base class holds, raising any interval below 900000 ms. The class constructor sets variant 0.
 * buildRequest then combines the id, spec and tags held by the base class into a single request
 * (variant 0) or a grouped request (variant 1).
 */
package unnamed;

import com.lanravik.launcher.pro.entitlement.DnaProEntitlementRefreshWorker;

import java.util.LinkedHashSet;
import java.util.UUID;

/**
 * Builds a single work request (variant 0) or the periodic entitlement refresh request (variant 1).
 */
public final class DnaEntitlementWorkBuilder extends SqliteConnectionBase {
    public final int variant;

    public DnaEntitlementWorkBuilder(long j) {
        super(DnaProEntitlementRefreshWorker.class);
        this.variant = 1;
        Event event = (Event) this.spec;
        String tag = Event.TAG;
        if (j < 900000L) {
            androidx.work.Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        // Example: j = 60000 logs the warning above once and gives an interval of 900000. j is
        // raised to the same value on the next lines, so the later checks see j equal to the
        // interval.
        long interval = j < 900000L ? 900000L : j;
        if (j < 900000L) {
            j = 900000L;
        }
        if (interval < 900000L) {
            androidx.work.Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        event.intervalMillis = interval;
        if (j < 300000L) {
            androidx.work.Logger.get().warning(tag, "Flex duration lesser than minimum allowed value; Changed to 300000");
        }
        if (j > event.intervalMillis) {
            androidx.work.Logger.get().warning(tag, "Flex duration greater than interval duration; Changed to " + interval);
        }
        // Flex is taken from the raised j, with 300000 and the interval as its bounds.
        event.flexMillis = MiscUtils.coerceLong(j, 300000L, event.intervalMillis);
    }

    @Override
    public final WorkContinuationBase buildRequest() {
        int i = this.variant;
        Object obj = this.tags;
        Object obj2 = this.cache;
        switch (i) {
            case 0:
                return new SingleWorkRequest((UUID) obj2, (Event) this.spec, (LinkedHashSet) obj);
            default:
                Event event = (Event) this.spec;
                // An expedited spec gets no grouped request: the failure goes to Logger3.fail and
                // null is returned.
                if (!event.expedited) {
                    return new GroupedRequest((UUID) obj2, event, (LinkedHashSet) obj);
                }
                Logger3.fail("PeriodicWorkRequests cannot be expedited");
                return null;
        }
    }

    public DnaEntitlementWorkBuilder(Class cls) {
        super(cls);
        this.variant = 0;
    }
}
