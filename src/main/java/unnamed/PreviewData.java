package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A widget preview picture and where it came from: kind (also read as type) is what was shown
 * ("preview_image", "icon_fallback", or the placeholder's reason), source where it was loaded from,
 * errors the load failures met on the way ("" for none).
 */
public final class PreviewData {
    public final Drawable drawable;
    public final String kind;
    public final String source;
    public final String errors;

    public PreviewData(Drawable drawable, String kind, String source, String errors) {
        this.drawable = drawable;
        this.kind = kind;
        this.source = source;
        this.errors = errors;
    }
}
