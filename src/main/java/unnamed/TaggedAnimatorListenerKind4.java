// Kind 4 of TaggedAnimatorListener, moved out of it: a copy of material BaseSlider's labels-out animation end listener (removes every value label, a TooltipDrawable, from the content view's overlay) on OverlayHost, a name for the slider, whose label list (overlayItems here) the served material jar keeps private; nothing builds kind 4 (`grep -rn "TaggedAnimatorListener(" src`: literal kinds 1, 3, 5, 15, 16, 19, 20, 22, 23, 24, 26, 28, 29 only), so it stays out of the build (left-out.txt).
package unnamed;

import android.view.View;
import android.view.ViewOverlay;
import java.util.ArrayList;
import java.util.Iterator;

final class TaggedAnimatorListenerKind4 {
            case 4:
                super.onAnimationEnd(animator);
                OverlayHost overlayHost = (OverlayHost) obj;
                View contentRoot = ImageUtils.findContentRoot(overlayHost);
                ViewOverlay overlay = contentRoot != null ? contentRoot.getOverlay() : null;
                if (overlay != null) {
                    Iterator it = ((ArrayList) overlayHost.overlayItems).iterator();
                    while (it.hasNext()) {
                        overlay.remove((android.graphics.drawable.Drawable) it.next());
                    }
                    return;
                }
                return;
}
