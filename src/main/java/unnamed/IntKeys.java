package unnamed;

import java.util.function.ToIntFunction;

/** The int a list is sorted by: a page's or an item's index (11, 13) or a page order's page index (12). */
public final class IntKeys implements ToIntFunction<Object> {
    public final int kind;

    public IntKeys(int kind) {
        this.kind = kind;
    }

    @Override
    public int applyAsInt(Object value) {
        switch (kind) {
            case 12:
                return ((PagedList) value).offset;
            default:
                return ((LauncherItemEntity) value).index;
        }
    }
}
