package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The input or output values of a background work item, keyed by name. Values are copied in, so
 * later changes to the source map do not show.
 */
public final class DataBundle {
    public static final DataBundle EMPTY = new DataBundle(Collections.emptyMap());

    public final HashMap values;

    public DataBundle(Map values) {
        this.values = new HashMap(values);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataBundle && values.equals(((DataBundle) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Data " + values;
    }
}
