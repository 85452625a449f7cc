package unnamed;

import android.graphics.Typeface;

/**
 * The font state of a text view whose font loads asynchronously: whether the load is still
 * awaited (m), the typeface it gave (l) and the text style to apply it with (j).
 */
public final class AsyncFontState {
    public boolean m;
    public Typeface l;
    public int j;
}
