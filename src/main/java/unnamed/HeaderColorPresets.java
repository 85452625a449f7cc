package unnamed;

import com.google.android.material.color.ColorRoles;
import com.google.android.material.color.MaterialColors;

/**
 * Header colours made from an accent colour with material's colour roles: position is the accent
 * tone, length the title colour drawn on it; highlighted takes the light-theme roles.
 */
public final class HeaderColorPresets {
    private HeaderColorPresets() {
    }

    public static ViewSpan getPreset(int accentColor, boolean highlighted) {
        ColorRoles roles = MaterialColors.getColorRoles(accentColor, highlighted);
        return new ViewSpan(roles.getAccent(), roles.getOnAccent(), 0);
    }
}
