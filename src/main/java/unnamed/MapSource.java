package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The entries MultiDispatcher's kind-6 form is built from: it keeps an unmodifiable copy of
 * values, so later changes here do not reach it.
 */
public final class MapSource {
    public final Map values = new HashMap();
}
