package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Loads one font for FontLoader2 when called. Mode 0 lets a failure reach the caller; any other
 * mode turns it into a result with code -3.
 */
public final class FontLoadTask implements Callable<TypefaceResult> {
    public final String id;
    public final Context context;
    public final EmojiFontRequest request;
    public final int style;
    public final int mode;

    public FontLoadTask(String id, Context context, EmojiFontRequest request, int style, int mode) {
        this.id = id;
        this.context = context;
        this.request = request;
        this.style = style;
        this.mode = mode;
    }

    @Override
    public final TypefaceResult call() {
        if (mode == 0) {
            return FontLoader2.loadFontSync(id, context, request, style);
        }
        try {
            return FontLoader2.loadFontSync(id, context, request, style);
        } catch (Throwable t) {
            return new TypefaceResult(-3);
        }
    }
}
