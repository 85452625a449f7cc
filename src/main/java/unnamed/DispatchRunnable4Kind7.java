// Kind 7 of DispatchRunnable4, moved out of it: a copy of material BottomSheetBehavior's StateSettlingTracker continueSettlingRunnable that reads members the served material jar keeps private (viewDragHelper O, state N, setStateInternal J); only StoreResult(BottomSheetBehavior), itself moved out (StoreResultStateSettlingTrackerCopy), built this kind, so it stays out of the build (left-out.txt).
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

final class DispatchRunnable4Kind7 {
            case 7:
                StoreResult deferredTask5 = (StoreResult) this.target;
                deferredTask5.flag = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) deferredTask5.owner;
                SheetHelper sheetHelper = bottomSheetBehavior.O;
                if (sheetHelper != null && sheetHelper.isSettling()) {
                    deferredTask5.postUpdate(deferredTask5.index);
                    return;
                } else if (bottomSheetBehavior.N == 2) {
                    bottomSheetBehavior.J(deferredTask5.index);
                    return;
                } else {
                    return;
                }
}
