package unnamed;

import android.graphics.Typeface;

/**
 * The outcome of a font load: the typeface with result code 0, or no typeface and the failure code
 * (-1 provider not found, -2 provider failure, -3 unexpected result, above 0 the provider's code).
 */
public final class TypefaceResult {
    public final Typeface typeface;
    public final int resultCode;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        this.resultCode = 0;
    }

    public TypefaceResult(int resultCode) {
        this.typeface = null;
        this.resultCode = resultCode;
    }
}
