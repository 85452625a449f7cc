package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Map;

/**
 * Helpers of the first-run settings restore (SettingsRestoreTask): getValidatedString reads one
 * option of the draft, putQueryValue stores one
 * chosen option in its setting and records it, by key, in the restore's value map
 * (target.first), the same steps the task takes for the icon shape.
 */
public abstract class AppHelpers {
    /**
     * The minimal list style options, as ThemeOptions names them, and their list item kinds
     * (style + Integer.MIN_VALUE, as the apps list builds them): the masked kind is the stored
     * style, 1 icon with label, 2 dot with label, 3 icon only, 4 label only.
     */
    public static final String[] labelModes = {"normal", "dotty", "icon_only", "label_only"};
    public static final int[] labelModeIds = {Integer.MIN_VALUE + 1, Integer.MIN_VALUE + 2, Integer.MIN_VALUE + 3, Integer.MIN_VALUE + 4};
    /** The holo display options and their stored display modes: 0 icon and label, 1 icon only, 2 label only. */
    public static final String[] iconLabelModes = {"icon_label", "icon_only", "label_only"};
    public static final int[] iconLabelModeIds = {0, 1, 2};

    protected AppHelpers() {
    }

    /**
     * The draft's value for the option key when that option of the draft's mode accepts it, else
     * null. A value that needs pro gives the option's default instead.
     */
    public static String getValidatedString(FirstRunDraft draft, String key) {
        SettingGroup setting = ThemeOptions.findSetting(draft.mode, key);
        String value = draft.options == null ? null : (String) draft.options.get(key);
        if (setting == null || !setting.accepts(value)) {
            return null;
        }
        return setting.isPremium(value) ? setting.defaultValue() : value;
    }

    /** A dock form number: 1 (default) to 4 pass, anything else is 1 (as GridUtils.clampMode). */
    public static int clampMode(int mode) {
        return mode >= 1 && mode <= 4 ? mode : 1;
    }

    /** The stored value kept within [min, max]; an unset value gives min. */
    public static int clamp(Integer value, int min, int max) {
        if (value == null) {
            return min;
        }
        return Math.max(min, Math.min(max, value));
    }

    /** Notes a settings change for the review prompt when the prompt may be shown. */
    public static void maybeRecordSettingsChange(String event) {
        AppUiHelper.recordSettingsChangeIfEligible(event);
    }

    public static void putQueryValue(CachedResourceValue setting, Object value, ResourceHolder target) {
        if (!setting.trySetValue(value)) {
            setting.setValue(value);
        }
        ((Map) target.first).put(setting.key, value);
    }

    /** Linear interpolation: start at amount 0, stop at amount 1. */
    public static double lerp(double start, double stop, double amount) {
        return (1.0 - amount) * start + amount * stop;
    }

    /**
     * A 3-vector times a 3x3 matrix, row by row: element i is the dot product of row with
     * matrix[i] (as the colour code turns linear RGB into XYZ).
     */
    public static double[] matrixMultiply(double[] row, double[][] matrix) {
        double a = row[0] * matrix[0][0] + row[1] * matrix[0][1] + row[2] * matrix[0][2];
        double b = row[0] * matrix[1][0] + row[1] * matrix[1][1] + row[2] * matrix[1][2];
        double c = row[0] * matrix[2][0] + row[1] * matrix[2][1] + row[2] * matrix[2][2];
        return new double[] {a, b, c};
    }

    /** The file a DataStore of this name keeps under the app's files directory ("datastore/"). */
    public static File datastoreFile(Context context, String fileName) {
        return new File(context.getApplicationContext().getFilesDir(), "datastore/" + fileName);
    }
}
