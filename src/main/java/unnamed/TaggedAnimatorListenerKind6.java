// Kind 6 of TaggedAnimatorListener, moved out of it: a copy of material BottomSheetBehavior's hide-on-back animation end listener (setStateInternal(STATE_HIDDEN), then the sheet view's requestLayout) that reads members the served material jar keeps private (setStateInternal J, viewRef W); nothing builds kind 6 (`grep -rn "TaggedAnimatorListener(" src`: literal kinds 1, 3, 5, 15, 16, 19, 20, 22, 23, 24, 26, 28, 29 only), so it stays out of the build (left-out.txt).
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.lang.ref.Reference;
import android.view.View;

final class TaggedAnimatorListenerKind6 {
            case 6:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) obj;
                bottomSheetBehavior.J(5);
                Reference reference = bottomSheetBehavior.W;
                // The sheet view is held through a Reference. It can be unset or already cleared,
                // so requestLayout runs only when the view is still there.
                if (reference == null || reference.get() == null) {
                    return;
                }
                ((View) bottomSheetBehavior.W.get()).requestLayout();
                return;
}
