package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences in which the consent status is stored.
 */
public final class ConsentPrefs {
    public final SharedPreferences sharedPrefs;

    public ConsentPrefs(Context context) {
        this.sharedPrefs = context.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE);
    }
}
