/*
 * Immutable value of a delta, a maximum allowed delay and a set of flags, with equality and
 * hashing over all three fields.
 */
package unnamed;

import java.util.Set;

public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ConfigValue) {
            ConfigValue other = (ConfigValue) o;
            // Flags compare by set equality, so distinct set instances with the same members
            // match.
            if (delta == other.delta && maxAllowedDelay == other.maxAllowedDelay && flags.equals(other.flags)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long delta = this.delta;
        long maxAllowedDelay = this.maxAllowedDelay;
        // Folds each long's high and low halves into an int and multiplies by 1000003 between
        // fields, so values equal under equals hash alike.
        return flags.hashCode() ^ (((int) (delta ^ delta >>> 32) ^ 0xf4243) * 1000003 ^ (int) (maxAllowedDelay >>> 32 ^ maxAllowedDelay)) * 1000003;
    }

    @Override
    public final String toString() {
        return "ConfigValue{delta=" + delta + ", maxAllowedDelay=" + maxAllowedDelay + ", flags=" + flags + "}";
    }
}
