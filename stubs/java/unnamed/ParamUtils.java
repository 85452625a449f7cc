package unnamed;

import android.os.Bundle;

/** Stand-in for the measurement SDK's event-parameter helper. */
public final class ParamUtils {
    /** Copies from's values into to; a key to already holds is replaced only when overwrite. */
    public static void putBundle(Bundle from, Bundle to, boolean overwrite) {
        if (from == null || to == null) {
            return;
        }
        Bundle copied = new Bundle(from);
        if (!overwrite) {
            for (String key : to.keySet()) {
                copied.remove(key);
            }
        }
        to.putAll(copied);
    }
}
