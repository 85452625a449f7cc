// Kind 27 of DispatchRunnable4, moved out of it: a copy of androidx ComponentActivity's OnBackPressedDispatcher fallback runnable (super.onBackPressed(), swallowing the after-onSaveInstanceState IllegalStateException and the FragmentHostCallback NullPointerException) that calls ComponentActivity's super method through a synthetic accessor (access$001) the served activity jar does not have; nothing builds kind 27 (`grep -rn "new DispatchRunnable4(" src`: literal kinds 5, 7, 9, 16, 17, 18, 19, 21, 22, 23, 26 and ModulePageBoardView's (view, position, 5) form), so it stays out of the build (left-out.txt).
package unnamed;

import android.text.TextUtils;
import androidx.activity.ComponentActivity;

final class DispatchRunnable4Kind27 {
            case 27:
                try {
                    ComponentActivity.access$001((ComponentActivity) this.target);
                    return;
                } catch (IllegalStateException e2) {
                    if (TextUtils.equals(e2.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e2;
                } catch (NullPointerException e3) {
                    if (!TextUtils.equals(e3.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e3;
                    }
                    return;
                }
}
