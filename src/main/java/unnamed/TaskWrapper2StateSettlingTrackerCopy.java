// scheduleUpdate of TaskWrapper2 (kinds 0 and 7; their constructors are back in TaskWrapper2), moved out of it: copies of material BottomSheetBehavior's and SideSheetBehavior's StateSettlingTracker (continueSettlingToState) that read members the served material jar keeps private (BottomSheetBehavior viewRef W, SideSheetBehavior viewRef p); nothing calls the TaskWrapper2(BottomSheetBehavior) or TaskWrapper2(SideSheetBehavior) constructors, and scheduleUpdate is called only from the moved SwitchTaskRunnable kind 9, so they stay out of the build (left-out.txt).
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import java.lang.ref.Reference;
import android.view.View;

final class TaskWrapper2StateSettlingTrackerCopy {
    public final void scheduleUpdate(int value) {
        switch (kind) {
            case 0: {
                BottomSheetBehavior sheet = (BottomSheetBehavior) target;
                Reference ref = sheet.W;
                if (ref != null) {
                    if (ref.get() == null) return;
                    this.value = value;
                    if (!flag) {
                        View view = (View) sheet.W.get();
                        SwitchTaskRunnable runnable = (SwitchTaskRunnable) payload;
                        view.postOnAnimation(runnable);
                        flag = true;
                    }
                }
                return;
            }
            default: {
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                Reference ref2 = behavior.p;
                if (ref2 != null) {
                    if (ref2.get() == null) return;
                    this.value = value;
                    if (!flag) {
                        View view2 = (View) behavior.p.get();
                        SideSheetPostRunnable runnable2 = (SideSheetPostRunnable) payload;
                        view2.postOnAnimation(runnable2);
                        flag = true;
                    }
                }
            }
        }
    }

}
