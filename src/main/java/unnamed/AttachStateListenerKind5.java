// Kind 5 of AttachStateListener (its case in onViewDetachedFromWindow), moved out of it: a copy of material HideBottomViewOnScrollBehavior's own detach listener (remove its touch-exploration listener from the AccessibilityManager, then clear it) that reads members the served material jar keeps private (touchExplorationListener h, accessibilityManager g); nothing builds kind 5 (`grep -rn "AttachStateListener(" src`: literal kinds 0, 2, 3, 4 only), so it stays out of the build (left-out.txt).
package unnamed;

import android.view.accessibility.AccessibilityManager;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

final class AttachStateListenerKind5 {
		case 5:
			HideBottomViewOnScrollBehavior bottomBehavior = (HideBottomViewOnScrollBehavior) target;
			TouchExplorationListener touchListener = bottomBehavior.h;
			if (touchListener != null) {
				AccessibilityManager accessibilityManager = bottomBehavior.g;
				if (accessibilityManager != null) {
					accessibilityManager.removeTouchExplorationStateChangeListener(touchListener);
					// Cleared so the listener is not removed twice.
					bottomBehavior.h = null;
					return;
				}
			}
			return;
}
