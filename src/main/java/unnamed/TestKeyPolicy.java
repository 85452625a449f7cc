package unnamed;

import android.content.Context;
import android.os.Build;

/** Whether a package signed with test keys passes the signature check: only on eng or userdebug builds. */
public final class TestKeyPolicy {
    private TestKeyPolicy() {
    }

    public static boolean allowed(Context context) {
        return "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);
    }
}
