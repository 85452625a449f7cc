package unnamed;

import java.util.function.ToLongFunction;

/** Long sort keys by kind: 1 is the install time of an app row. */
public final class LongKeyExtractor implements ToLongFunction {
    public final int kind;

    public LongKeyExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final long applyAsLong(Object obj) {
        return ((AdDisplayInfo) obj).request.firstInstallTime;
    }
}
