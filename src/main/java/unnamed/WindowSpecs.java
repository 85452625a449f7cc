package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Creation specs by window id; a window without one may open at any position. */
public final class WindowSpecs {
    public static final Map<Integer, WindowSpec> SPECS = new HashMap<>();
}
