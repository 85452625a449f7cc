/*
 * Returns one long field of an object, with kind selecting the entity type and the field; an
 * object of the wrong type fails its cast.
 */
package unnamed;

import java.util.function.ToLongFunction;

public final class LongExtractor implements ToLongFunction {

    public final int kind;

    public LongExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final long applyAsLong(Object e) {
        switch (kind) {
            case 0:
                return ((AppUsageEntity) e).timestamp;
            case 1:
                return ((ImageKey) e).descriptor.byteCount;
            case 2:
                return ((LogEntry) e).time;
            case 3:
                return ((ForecastEntry) e).value;
            case 4:
                return ((DeskCell) e).id;
            case 5:
                return ((RecentAppEntry) e).timestamp;
            // Any kind outside 0 to 5 reads a Wrapper's weight.
            default:
                return ((Wrapper) e).weight;

        }
    }
}
