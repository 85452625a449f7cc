/*
 * Pairs a clock with per-priority settings and computes a bounded retry delay from them; equality,
 * hashing and the string form cover both fields.
 */
package unnamed;

import java.util.HashMap;

public final class SchedulerConfig {
    public final Clock clock;
    public final HashMap<EventPriority, ConfigValue> values;

    public SchedulerConfig(Clock clock, HashMap<EventPriority, ConfigValue> values) {
        this.clock = clock;
        this.values = values;
    }

    /**
     * The delay is 3^(timestamp-1) times base times max(1, ln 10000 / ln(logBase*(timestamp-1))),
     * raised to at least attempt minus the clock's time and then capped at maxAllowedDelay, so the
     * cap wins. Example: base 1000 and timestamp 2 give 3 × 1000 × 4/3 = 4000; with timestamp 1,
     * ln 0 is negative infinity, the fraction falls back to 1 and the result is base.
     */
    public final long computeBackoff(EventPriority priority, long attempt, int timestamp) {
        long delta = attempt - this.clock.getTime();
        ConfigValue value = this.values.get(priority);
        long base = value.delta;
        long logBase = base > 1 ? base : 2;
        double value1 = logBase * (timestamp - 1);
        double log = Math.log(10000.0);
        double log2 = Math.log(value1);
        double fraction = Math.max(1.0, log / log2);
        double pow = Math.pow(3.0, timestamp - 1);
        long value5 = Math.min(Math.max((long) (pow * base * fraction), delta), value.maxAllowedDelay);
        return value5;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SchedulerConfig) {
            SchedulerConfig that = (SchedulerConfig) o;
            return this.clock.equals(that.clock) && this.values.equals(that.values);
        }
        return false;
    }

    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.clock.hashCode();
        h *= 1000003;
        h ^= this.values.hashCode();
        return h;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SchedulerConfig{clock=");
        sb.append(this.clock);
        sb.append(", values=");
        sb.append(this.values);
        sb.append("}");
        return sb.toString();
    }
}
