package unnamed;

import java.util.function.ToIntFunction;

public final class IntKeyExtractor implements ToIntFunction {
    public final int kind;

    public IntKeyExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final int applyAsInt(Object obj) {
        // Kind 0 gives the request priority and kind 2 gives the area, such as 2×3 = 6. Any other
        // kind, 1 included, gives the item's rank (its sort position).
        switch (this.kind) {
            case 0:
                return ((AdDisplayInfo) obj).request.priority;
            case 2:
                SpanSize spanSize = (SpanSize) obj;
                return spanSize.width * spanSize.height;
            default:
                return ((ItemInfo) obj).rank;
        }
    }
}
