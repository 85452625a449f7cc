package unnamed;

import java.util.function.LongFunction;

/**
 * Looks a row up by its id. Kind 1: the home_metadata row with that id, or null (what
 * WallpaperStateUtils.isSuccessChain follows along nextId).
 */
public final class LongMapper implements LongFunction {
    public final int kind;
    public final Object source;

    public LongMapper(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object apply(long id) {
        switch (this.kind) {
            case 1:
            default:
                return ((HomeMetadataDao) this.source).findById(id);
        }
    }
}
