// Kind 12 of TaggedAnimatorListener, moved out of it: a copy of material ExpandableTransformationBehavior's animation end listener (currentAnimation = null) that writes a member the served material jar keeps private (currentAnimation, b); nothing builds kind 12 (`grep -rn "TaggedAnimatorListener(" src`: literal kinds 1, 3, 5, 15, 16, 19, 20, 22, 23, 24, 26, 28, 29 only), so it stays out of the build (left-out.txt).
package unnamed;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

final class TaggedAnimatorListenerKind12 {
            case 12:
                ((ExpandableTransformationBehavior) obj).b = null;
                return;
}
