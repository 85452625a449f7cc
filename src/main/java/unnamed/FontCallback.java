package unnamed;

import android.graphics.Typeface;

/** Told the result of a downloadable-font request: the typeface, or why it failed. */
public interface FontCallback {
    void onFontLoaded(Typeface typeface);

    void onFontFailed(int reason);
}
