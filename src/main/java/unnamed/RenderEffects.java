package unnamed;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;

/**
 * RenderEffect calls from API 31.
 */
public final class RenderEffects {

    private RenderEffects() {
    }

    public static void setRenderEffect(RenderNode node, RenderEffect effect) {
        node.setRenderEffect(effect);
    }
}
