// Kind 18 of LoadRunnable, moved out of it: a copy of a runnable that material MaterialButton posts on itself, calling a MaterialButton member through a synthetic accessor (MaterialButton.a) that the served material jar does not have (its method is private); nothing builds kind 18 (`grep -rn "new LoadRunnable(" src`: literal kinds 0, 4, 5, 7, 11, 12, 13, 15, 17, 19, 20, 21, 22, 25, 26, 27 only), so it stays out of the build (left-out.txt).
package unnamed;

import com.google.android.material.button.MaterialButton;

final class LoadRunnableKind18 {
            case 18:
                MaterialButton.a((MaterialButton) payload);
                return;
}
