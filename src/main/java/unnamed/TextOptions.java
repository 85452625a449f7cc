package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Text part of the home screen preview options: whether the custom font is used, and which.
 */
public abstract class TextOptions extends ThemedIndicatorBase {
    public boolean useCustomFont;
    public Typeface customFont;
    public String title = "";
    public String subtitle = "";

    public TextOptions(Context context, int mode) {
        super(context, mode);
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle == null ? "" : subtitle;
    }
}
