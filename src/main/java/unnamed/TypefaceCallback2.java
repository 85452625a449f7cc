/*
 * Delivers a loaded Typeface to a ThemePreviewPanel's options host, dropping it if the panel is
 * destroyed, a different request is current or the activity is gone.
 */
package unnamed;

import android.graphics.Typeface;

final public class TypefaceCallback2
    implements Consumer2 {

    public final ThemePreviewPanel owner;
    /**
     * Compared with the panel's requestSeq when the font arrives; any mismatch discards this
     * delivery.
     */
    public final int requestId;

    public TypefaceCallback2(ThemePreviewPanel owner, int requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public final void accept(Object resource) {
        Typeface font = (Typeface) resource;
        ThemePreviewPanel self = owner;
        if (self.destroyed
            || requestId != self.requestSeq
            || self.isActivityGone()) {
            return;
        }
        SearchShellView optionsHost = self.optionsHost;
        // With no options host, the font is silently dropped.
        if (optionsHost != null) {
            optionsHost.setTypefaceOverride(font);
        }
    }
}
