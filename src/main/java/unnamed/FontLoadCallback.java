/*
 * Receives the result of an asynchronous font load and routes it to one of two targets. Built with
 * a HandlerSet loader, it forwards success or failure to that loader under fontKey. Built with a
 * FontHolder, it applies the requested weight and italic style on API 28 and above. It then stores
 * the typeface in the holder while the holder is active and sets it on the weakly referenced
 * TextView if that view still exists.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FontLoadCallback
extends FutureUtil {
    public final FontHolder fontHolder;
    public final int fontWeight;
    public final int fontStyle;
    public final WeakReference viewRef;

    public FontLoadCallback(FontHolder fontHolder, int fontWeight, int fontStyle, WeakReference viewRef) {
        this.fontHolder = fontHolder;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.viewRef = viewRef;
    }

    /** HandlerSet's cloud-font load: the result goes back to that loader under the requested key. */
    public HandlerSet loader;
    public String fontKey;

    public FontLoadCallback(HandlerSet loader, String fontName, String fontKey) {
        // Holder and view are null here; onFontLoaded returns before touching them whenever loader
        // is non-null.
        this(null, -1, 0, null);
        this.loader = loader;
        this.fontKey = fontKey;
    }

    /**
     * Failures are ignored, and the holder and view keep their previous typeface; HandlerSet's
     * loader is told there is none.
     */
    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (this.loader != null) {
            this.loader.onFontLoaded(this.fontKey, null, false);
        }
    }

    @Override
    public final void onFontLoaded(Typeface typeface) {
        if (this.loader != null) {
            this.loader.onFontLoaded(this.fontKey, typeface, true);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int weight = this.fontWeight;
            if (weight != -1) {
                // Bit 2 of fontStyle is Typeface.ITALIC; a weight of -1 leaves the loaded typeface
                // unchanged.
                boolean italic = (this.fontStyle & 2) != 0;
                typeface = Typeface.create(typeface, weight, italic);
            }
        }
        if (this.fontHolder.active) {
            this.fontHolder.typeface = typeface;
            TextView textView = (TextView)this.viewRef.get();
            if (textView != null) {
                FontHolder fontHolder = this.fontHolder;
                // An attached view is updated through a posted DnaAdRequest; a detached view gets
                // the typeface at once with the holder's style.
                if (textView.isAttachedToWindow()) {
                    textView.post(new DnaAdRequest(textView, typeface, fontHolder.style, 0));
                    return;
                }
                textView.setTypeface(typeface, fontHolder.style);
            }
        }
    }
}
