package unnamed;

import android.graphics.Typeface;

/** A text view's font request state: whether the result is still wanted, the style to apply and the loaded typeface. */
public final class FontHolder {
    public boolean active = true;
    public int style;
    public Typeface typeface;
}
