package unnamed;

import android.content.Context;

/**
 * Options of one mode preview (ModeHomeScreenController): the style values of
 * ThemedIndicatorBase plus the picks that only some modes have (keyboard skin, navigation style
 * and LCD resolution, palette backdrop and background). A pick is null until applyDefaults or a
 * setter gives it a value.
 */
public final class ModeHomeScreenConfig extends ThemedIndicatorBase {
    public Object skin;
    public Object navStyle;
    public Object lcdResolution;
    public Object backdrop;
    public Object background;

    public ModeHomeScreenConfig(Context context) {
        super(context, 0);
    }
}
