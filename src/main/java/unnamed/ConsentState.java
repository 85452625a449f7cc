package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * What the ads code knows about the user's consent when it decides how many ads to keep: whether
 * consent is needed, whether ad purposes are limited, and the device's memory class in MB. Built
 * with three flags it records whether the consent state is known, needed and limited.
 */
public final class ConsentState {
    /**
     * Whether the consent form is being shown right now.
     */
    public static volatile boolean active;

    public final int value;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean known;
    public boolean granted;

    public ConsentState(int value, boolean firstFlag, boolean secondFlag) {
        this.value = value;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.known = true;
    }

    public ConsentState(boolean known, boolean needed, boolean limited) {
        this.value = 0;
        this.known = known;
        this.firstFlag = needed;
        this.secondFlag = limited;
    }

    /**
     * Reads the IAB consent strings that the consent SDK stores in the default preferences, and
     * the memory class of the device.
     */
    public static ConsentState from(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean gdprApplies = false;
        String purposes = "";
        try {
            gdprApplies = prefs.getInt("IABTCF_gdprApplies", 0) == 1;
            purposes = prefs.getString("IABTCF_PurposeConsents", "");
        } catch (ClassCastException ignored) {
        }
        boolean limited = gdprApplies && (purposes == null || purposes.isEmpty() || purposes.charAt(0) != '1');
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am != null ? am.getMemoryClass() : 0;
        return new ConsentState(memoryClass, gdprApplies, limited);
    }
}
