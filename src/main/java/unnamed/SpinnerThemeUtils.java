/*
 * Sets an adapter's drop-down theme only when it differs from the current one. Objects.equals
 * makes the comparison null-safe, so a null theme counts as equal to null.
 */
package unnamed;

import android.content.res.Resources;
import android.widget.ThemedSpinnerAdapter;

import java.util.Objects;

public abstract class SpinnerThemeUtils {

    public static void applyDropDownTheme(ThemedSpinnerAdapter adapter, Resources.Theme dropDownViewTheme) {
        if (!Objects.equals(adapter.getDropDownViewTheme(), dropDownViewTheme)) {
            adapter.setDropDownViewTheme(dropDownViewTheme);
        }
    }
}
