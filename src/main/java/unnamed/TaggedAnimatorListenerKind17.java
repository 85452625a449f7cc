// Kind 17 of TaggedAnimatorListener, moved out of it: a copy of material HideBottomViewOnScrollBehavior's slide-animation end listener (currentAnimator = null) that writes a member the served material jar keeps private (currentAnimator, k); nothing builds kind 17 (`grep -rn "TaggedAnimatorListener(" src`: literal kinds 1, 3, 5, 15, 16, 19, 20, 22, 23, 24, 26, 28, 29 only), so it stays out of the build (left-out.txt).
package unnamed;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

final class TaggedAnimatorListenerKind17 {
            case 17:
                ((HideBottomViewOnScrollBehavior) obj).k = null;
                return;
}
