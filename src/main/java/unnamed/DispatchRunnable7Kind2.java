// Kind 2 of DispatchRunnable7, moved out of it: a copy of material SideSheetBehavior's StateSettlingTracker continueSettlingRunnable that reads members the served material jar keeps private (viewDragHelper i, state h, setStateInternal w); only StoreResult(SideSheetBehavior), itself moved out (StoreResultStateSettlingTrackerCopy), built this kind, so it stays out of the build (left-out.txt).
package unnamed;

import com.google.android.material.sidesheet.SideSheetBehavior;

final class DispatchRunnable7Kind2 {
            case 2: {
                StoreResult task = (StoreResult) target;
                task.flag = false;
                SideSheetBehavior behavior = (SideSheetBehavior) task.owner;
                DragHelper state = behavior.i;
                // Re-posts for the same index while the drag helper is still settling. Otherwise w
                // runs only when h is 2.
                if (state != null && state.settle()) {
                    task.postUpdate(task.index);
                } else if (behavior.h == 2) {
                    behavior.w(task.index);
                }
                return;
            }
}
