package unnamed;

import java.util.LinkedHashMap;

/** Parameter values by key, as text, in the order the keys were first put. */
public final class ParameterBag {
    public final LinkedHashMap values = new LinkedHashMap();
}
