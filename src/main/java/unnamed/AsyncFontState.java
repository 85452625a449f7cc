package unnamed;

import android.graphics.Typeface;

/**
 * The font state of a text view whose font loads asynchronously: whether the load is still
 * awaited, the typeface it gave and the text style to apply it with.
 */
public final class AsyncFontState {
    public boolean asyncFontPending;
    public Typeface fontTypeface;
    public int style;
}
