// postUpdate of StoreResult (kinds 0 and 6; their constructors are back in StoreResult), moved out of it: copies of material BottomSheetBehavior's and SideSheetBehavior's StateSettlingTracker (continueSettlingToState) that read members the served material jar keeps private (BottomSheetBehavior viewRef W, SideSheetBehavior viewRef p); nothing calls the StoreResult(BottomSheetBehavior) or StoreResult(SideSheetBehavior) constructors, and postUpdate is called only from the moved DispatchRunnable4 kind 7 and DispatchRunnable7 kind 2, so they stay out of the build (left-out.txt).
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import java.lang.ref.Reference;
import android.view.View;

final class StoreResultStateSettlingTrackerCopy {
    /**
     * Only kinds 0 and 6 belong here. Any other kind falls to the side-sheet branch and its cast.
     * The index is updated on every call while the view is still referenced, but flag stops the
     * runnable from being posted again.
     */
    public final void postUpdate(int from) {
        switch (kind) {
            case 0:
                BottomSheetBehavior bp = (BottomSheetBehavior) owner;
                boolean active = !(bp.W == null || bp.W.get() == null);
                if (active) {
                    index = from;
                    if (!flag) {
                        Reference<View> view = bp.W;
                        ((View)view.get()).postOnAnimation((DispatchRunnable4) payload);
                        flag = true;
                    }
                }
                return;
            default:
                SideSheetBehavior sv = (SideSheetBehavior) owner;
                active = !(sv.p == null || sv.p.get() == null);
                if (active) {
                    index = from;
                    if (!flag) {
                        Reference<View> view = sv.p;
                        ((View)view.get()).postOnAnimation((DispatchRunnable7) payload);
                        flag = true;
                    }
                }
                return;
        }
    }
}
