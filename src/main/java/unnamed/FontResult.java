package unnamed;

import android.net.Uri;

/**
 * One font file that a font provider returned: where to open it, its index in a collection, its
 * weight and slant, and the provider's result code for it (0 when usable).
 */
public final class FontResult {
    public final Uri uri;
    public final int ttcIndex;
    public final int weight;
    public final boolean italic;
    public final int resultCode;

    public FontResult(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
        this.resultCode = resultCode;
    }
}
