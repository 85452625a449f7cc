/*
 * Each method forwards to a single platform call. RenderEffect, View.setRenderEffect and
 * ContentInfo all require API 31, so callers must check the SDK level before using any of them.
 */
package unnamed;

import android.content.ClipData;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.widget.FrameLayout;

/**
 * Helpers for blur render effects and {@link ContentInfo.Builder}.
 */
public abstract class ViewEffectUtils {

    /**
     * Fixed 55-pixel blur on both axes. CLAMP extends the edge pixels past the bounds, so edges do
     * not fade into transparency.
     */
    public static RenderEffect defaultBlurEffect() {
        return RenderEffect.createBlurEffect(
                55.0F,
                55.0F,
                Shader.TileMode.CLAMP);
    }

    public static RenderEffect createBlurEffect(float radiusX, float radiusY) {
        return RenderEffect.createBlurEffect(radiusX, radiusY, Shader.TileMode.CLAMP);
    }

    public static void clearRenderEffect(BlurOverlayView view) {
        // A null effect removes any render effect, and the view draws normally again.
        view.setRenderEffect(null);
    }

    public static void clearLayoutRenderEffect(FrameLayout viewGroup) {
        viewGroup.setRenderEffect(null);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        // setFlags replaces the builder's flags rather than adding to them.
        builder.setFlags(flags);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
}
