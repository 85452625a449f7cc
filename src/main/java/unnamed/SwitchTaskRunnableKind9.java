// Kind 9 of SwitchTaskRunnable, moved out of it: a copy of material BottomSheetBehavior's StateSettlingTracker continueSettlingRunnable that reads members the served material jar keeps private (viewDragHelper O, state N, setStateInternal J); only TaskWrapper2(BottomSheetBehavior), itself moved out (TaskWrapper2StateSettlingTrackerCopy), built this kind, so it stays out of the build (left-out.txt).
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

final class SwitchTaskRunnableKind9 {
            case 9: {
                final TaskWrapper2 taskWrapper2 = (TaskWrapper2) this.payload;
                // The flag is cleared first, whether the update is rescheduled or applied.
                taskWrapper2.flag = false;
                final BottomSheetBehavior target2 = (BottomSheetBehavior) taskWrapper2.target;
                final ng5 helper = target2.O;
                // While helper.f() holds, the update is scheduled again rather than applied now.
                if (helper != null && helper.f()) {
                    taskWrapper2.scheduleUpdate(taskWrapper2.value);
                    return;
                }
                // J is called only when N equals 2. Otherwise the value is dropped.
                if (target2.N == 2) {
                    target2.J(taskWrapper2.value);
                }
                return;
            }
}
