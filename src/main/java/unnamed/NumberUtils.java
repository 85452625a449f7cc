package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Small numeric and view helpers: clamping, drawable lookup through AppCompat (so vector and
 * tinted resources work on every API level), text weight and the baseline that centres a line.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /**
     * value limited to [min, max]. The fourth argument is the default-argument mask of the call
     * form the callers use; it is always 0 and changes nothing.
     */
    public static int clamp(int min, int max, int value, int defaultsMask) {
        return Math.max(min, Math.min(max, value));
    }

    /** The drawable of a resource id, or null for id 0 or a missing resource. */
    public static Drawable getDrawable(Context context, int resId) {
        if (resId == 0) {
            return null;
        }
        try {
            return AppCompatResources.getDrawable(context, resId);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Weighted faces exist from API 28; older systems get bold from weight 600 up. */
    public static void applyFontWeight(TextView textView, int weight) {
        Typeface base = textView.getTypeface() == null ? Typeface.DEFAULT : textView.getTypeface();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            textView.setTypeface(Typeface.create(base, weight, false));
        } else {
            textView.setTypeface(Typeface.create(base, weight >= 600 ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    /**
     * The baseline that puts a line with these font metrics centred on center: half of
     * (ascent + descent), with divisor 2, is taken off center (ascent is negative).
     */
    public static float centerBaseline(float ascent, float descent, float divisor, float center) {
        return center - (ascent + descent) / divisor;
    }

    /**
     * The backup schema a backup needs, by the newest kind of content it carries (in the order
     * BackupExporter's asset status lists them): 1 items and custom icons, 2 metro images, 3 desk
     * profile images, 4 legacy shortcut icons, 5 themes and fonts. Restore accepts 1 to 5.
     */
    public static int detectBackupSchemaVersion(java.util.List<BackupAsset> entries, org.json.JSONArray workspace) {
        int version = 1;
        for (BackupAsset asset : entries) {
            String entry = asset.entry;
            if (entry.startsWith("assets/themes/") || entry.startsWith("assets/fonts/")) {
                return 5;
            } else if (entry.startsWith("assets/desk_profile/")) {
                version = Math.max(version, 3);
            } else if (entry.startsWith("assets/metro_images/")) {
                version = Math.max(version, 2);
            }
        }
        for (int i = 0; i < workspace.length(); i++) {
            org.json.JSONObject item = workspace.optJSONObject(i);
            if (item != null && item.optString("legacyShortcutIconAssetRef", "").length() > 0) {
                return 4;
            }
        }
        return version;
    }
}
