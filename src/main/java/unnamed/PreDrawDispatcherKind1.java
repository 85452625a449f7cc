// Kind 1 of PreDrawDispatcher, moved out of it: a copy of androidx CoordinatorLayout's own OnPreDrawListener (onChildViewsChanged(EVENT_PRE_DRAW)) that calls a member the served coordinatorlayout jar keeps package-private (onChildViewsChanged, p); nothing builds kind 1 (`grep -rn "new PreDrawDispatcher(" src`: BaseBottomSheet kind 0, RevenueActivity kind 2), so it stays out of the build (left-out.txt).
package unnamed;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

final class PreDrawDispatcherKind1 {
        case 1:
            ((CoordinatorLayout) target).p(0);
            return true;

}
