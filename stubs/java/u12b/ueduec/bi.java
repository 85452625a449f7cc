package u12b.ueduec;

import android.app.Activity;

/**
 * Stand-in for an obfuscated third-party hook the other version's settings screen calls first in
 * onCreate (DnaSettingActivity, its only caller). The SDK it belongs to is not part of this build
 * and nothing of it is served, so the hook has nothing to reach and leaves the activity as it is.
 */
public final class bi {
    private bi() {
    }

    public static void b(Activity activity) {
    }
}
