// Kind 27 of SwitchTaskRunnable, moved out of it: a second copy of androidx ComponentActivity's OnBackPressedDispatcher fallback runnable (see DispatchRunnable4Kind27), calling ComponentActivity's super.onBackPressed through a synthetic accessor (access$001) the served activity jar does not have; nothing builds kind 27 (`grep -rn "SwitchTaskRunnable(" src`: literal kinds 3, 5, 10, 11, 12, 13, 20, 22, 23, 24, 25 only), so it stays out of the build (left-out.txt).
package unnamed;

import android.text.TextUtils;
import androidx.activity.ComponentActivity;

final class SwitchTaskRunnableKind27 {
            case 27: {
                // Only two exceptions are swallowed: the IllegalStateException with the
                // saved-state message and the NullPointerException with exactly the message below.
                // Any other exception or message is rethrown.
                try {
                    ComponentActivity.access$001((ComponentActivity) this.payload);
                } catch (IllegalStateException ex) {
                    if (!TextUtils.equals(ex.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw ex;
                    }
                } catch (NullPointerException ex2) {
                    if (!TextUtils.equals(ex2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw ex2;
                    }
                }
                return;
            }
}
