// Kind 13 of TaggedAnimatorListener, moved out of it: a copy of material FloatingActionButtonImpl's show-animation listener (internalSetVisibility at start, animState/currentAnimator set at start and cleared at end) on CircularPropagation, a name for FloatingActionButtonImpl, a package-private class of the served material jar whose animState/currentAnimator are private; nothing builds kind 13 (`grep -rn "TaggedAnimatorListener(" src`: literal kinds 1, 3, 5, 15, 16, 19, 20, 22, 23, 24, 26, 28, 29 only), so it stays out of the build (left-out.txt).
package unnamed;

import android.animation.Animator;

final class TaggedAnimatorListenerKind13 {
            case 13:
                CircularPropagation circularPropagation = (CircularPropagation) obj;
                circularPropagation.state = 0;
                circularPropagation.currentAnimator = null;
                return;

            // State 2 and the animator are recorded at start. Kind 13 resets both to 0 and null
            // only in onAnimationEnd.
            case 13:
                CircularPropagation circularPropagation = (CircularPropagation) obj;
                circularPropagation.tabs.setSelectedTab(0, false);
                circularPropagation.state = 2;
                circularPropagation.currentAnimator = animator;
                return;
}
