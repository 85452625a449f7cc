/*
 * Consumer that styles an icon drawable once it has loaded. It checks with the host's cache that
 * the token is still current for the key, so results from superseded loads are ignored. It then
 * applies the captured mode and style to ShapedIconDrawable results. Drawables of any other type
 * are left unchanged, and a stale token leaves even shaped ones unstyled.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.function.Consumer;

public final class DrawableUpdater implements Consumer {
    public final CacheHost host;
    public final String key;
    public final long token;
    public final AppsResult style;
    public final int mode;

    public DrawableUpdater(CacheHost host, String key, long token, AppsResult style, int mode) {
        this.host = host;
        this.key = key;
        this.token = token;
        this.style = style;
        this.mode = mode;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        CacheHost host = this.host;
        String key = this.key;
        long token = this.token;
        AppsResult style = this.style;
        int mode = this.mode;
        Drawable drawable = (Drawable) obj;
        // Runs before the type check, so a stale result is dropped whatever its type.
        if (!host.cache.isCurrent(token, key)) {
            return;
        }
        if (drawable instanceof ShapedIconDrawable) {
            ShapedIconDrawable shapedIconDrawable = (ShapedIconDrawable) drawable;
            shapedIconDrawable.setIconMode(mode);
            shapedIconDrawable.setTint(style);
        }
    }
}
