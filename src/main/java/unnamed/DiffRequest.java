package unnamed;

import java.util.List;

/** A list diff asked for: the holder of the old items and the step to tell (callback) and the new items. */
public final class DiffRequest {
    public Object callback;
    public List newItems;
}
