/*
 * Holds default theme values for an indicator as public fields: two ARGB colours, alpha, shadow
 * and border sizes, on/off flags, and style, fill and theme-mode names, on top of
 * LauncherSettings3.
 */
package unnamed;

import android.content.Context;

public abstract class ThemedIndicatorBase extends LauncherSettings3 {
    public int secondaryColor = 0xFF1BA1E2;
    public boolean enabled;
    public int borderWidth2 = 4;
    public String styleName = "dna";
    public String label;
    public int shadowAlpha = 66;
    public String fillStyle = "solid";
    public String themeMode = "dark";
    public boolean animated;
    public boolean tinted;
    public int primaryAlpha = 4;
    public int lastStyle;
    public int primaryColor = 0xFF087C8C;
    public int shadowRadius = 13;

    public ThemedIndicatorBase(Context context, int i) {
        super(context, i);
    }
}
