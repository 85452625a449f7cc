// Kind 0 of TaggedAnimatorListener, moved out of it: a copy of appcompat ActionBarOverlayLayout's mTopAnimatorListener (on end and cancel: mCurrentActionBarTopAnimator = null, mAnimatingForFling = false) that writes members the served appcompat jar keeps private (w, j); nothing builds kind 0 (`grep -rn "TaggedAnimatorListener(" src`: literal kinds 1, 3, 5, 15, 16, 19, 20, 22, 23, 24, 26, 28, 29 only), so it stays out of the build (left-out.txt).
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

final class TaggedAnimatorListenerKind0 {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) obj;
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.j = false;
                return;

            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) obj;
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.j = false;
                return;
}
