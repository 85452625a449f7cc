/*
 * Deletes a named SharedPreferences file through the Context, after getClass checks that throw
 * NullPointerException for either argument being null.
 */
package unnamed;

import android.content.Context;

public abstract class PrefsUtils {
    public static final boolean deleteSharedPrefs(Context context, String name) {
        context.getClass();
        name.getClass();
        return context.deleteSharedPreferences(name);
    }
}
