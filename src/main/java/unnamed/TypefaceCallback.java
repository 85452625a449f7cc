/*
 * Relays a font load result in one of two modes set by the constructor. Mode 0 is built with a
 * host and a cache key and reports to the host's onTypefaceResult with that key: the loaded
 * typeface and true, or Typeface.DEFAULT and false on failure. Mode 1 is built with a fragment and
 * another callback. It hands a loaded typeface on to that callback, but on failure it only shows a
 * long toast through the fragment, so the inner callback never hears of the failure.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.Toast;

import com.lanravik.launcher.R;

public final class TypefaceCallback extends FutureUtil {
    public final int mode;
    public final Object target;
    public final Object fallback;

    public TypefaceCallback(FontSettingsFragment fragment, FutureUtil callback) {
        super();
        mode = 1;
        this.target = fragment;
        this.fallback = callback;
    }

    @Override
    public void onFontLoaded(Typeface typeface) {
        int currentMode = mode;
        Object ref = fallback;
        if (currentMode == 0) {
            ((InfoDao) this.target).onTypefaceResult((String) ref, typeface, true);
            return;
        }
        ((FutureUtil) ref).onFontLoaded(typeface);
    }

    @Override
    public void onFontFailed(int errorCode) {
        int currentMode = mode;
        Object fragReference = this.target;
        if (currentMode == 0) {
            ((InfoDao) fragReference).onTypefaceResult((String) fallback, Typeface.DEFAULT, false);
            return;
        }
        FontSettingsFragment base = (FontSettingsFragment) fragReference;
        Toast.makeText(base.getContext2(), base.getContext2().getString(R.string.request_failed_2), Toast.LENGTH_LONG).show();
    }

    public TypefaceCallback(InfoDao hostView, String urlText, String cacheKey) {
        super();
        mode = 0;
        this.target = hostView;
        this.fallback = cacheKey;
    }
}
