package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the User Messaging Platform's key resolution: a key its form page writes is kept
 * in the app's default preferences file under its own name; an empty key resolves to nothing.
 */
public final class MigrationUtil {
    public static StringPair resolvePreferenceKey(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return new StringPair(context.getPackageName() + "_preferences", key);
    }
}
