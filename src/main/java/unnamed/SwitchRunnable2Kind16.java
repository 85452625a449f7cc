// Kind 16 of SwitchRunnable2, moved out of it: a second copy of the runnable material MaterialButton posts on itself (see LoadRunnableKind18), calling a MaterialButton member through a synthetic accessor (MaterialButton.a) that the served material jar does not have; nothing builds kind 16 (`grep -rn "new SwitchRunnable2(" src`: literal kinds 2, 3, 5, 9, 12, 15, 19, 21, 22 and PrivateSpaceTask's 23 + kind), so it stays out of the build (left-out.txt).
package unnamed;

import com.google.android.material.button.MaterialButton;

final class SwitchRunnable2Kind16 {
            case 16: {
                MaterialButton materialButton = (MaterialButton)object;
                MaterialButton.a(materialButton);
                return;
            }
}
