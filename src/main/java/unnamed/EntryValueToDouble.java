package unnamed;

import java.util.Map;
import java.util.function.ToDoubleFunction;

/**
 * Reads the Double value of a map entry.
 */
public final class EntryValueToDouble implements ToDoubleFunction {
    @Override
    public final double applyAsDouble(Object obj) {
        return (Double) ((Map.Entry) obj).getValue();
    }
}
