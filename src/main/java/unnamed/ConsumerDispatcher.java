/*
 * A Consumer whose behavior depends on kind. Kinds 0 to 3 apply the given Drawable to the target
 * EditText as its selection handle, left handle, right handle or cursor drawable. Any other kind
 * treats the target as SharedState and the argument as an Intent. It rebuilds the two user lookup
 * tables from the current profiles under the state's lock, then passes each element of its
 * secondary list to a CallbackConsumer of kind 5.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.ArrayMap;
import android.util.LongSparseArray;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class ConsumerDispatcher implements Consumer {
    public final int kind;
    public final Object target;

    public ConsumerDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ((EditText) obj2).setTextSelectHandle((Drawable) obj);
                return;
            case 1:
                ((EditText) obj2).setTextSelectHandleLeft((Drawable) obj);
                return;
            case 2:
                ((EditText) obj2).setTextSelectHandleRight((Drawable) obj);
                return;
            case 3:
                ((EditText) obj2).setTextCursorDrawable((Drawable) obj);
                return;
            default:
                SharedState sharedState = (SharedState) obj2;
                Intent intent = (Intent) obj;
                // Both tables are replaced with new empty ones while holding the lock, so code
                // that also locks sharedState never sees one table refreshed and the other stale.
                synchronized (sharedState) {
                    sharedState.holder = new LongSparseArray();
                    sharedState.store = new ArrayMap();
                    List<UserHandle> userProfiles = LauncherCompatUtils.getUserProfiles();
                    // With no profiles returned, both tables stay empty.
                    if (userProfiles != null) {
                        for (UserHandle userHandle : userProfiles) {
                            // Each profile is stored both ways, serial number to handle in holder
                            // and handle to boxed serial in store, so either can be looked up from
                            // the other.
                            long serialNumberForUser = ((UserManager) sharedState.primary).getSerialNumberForUser(userHandle);
                            ((LongSparseArray) sharedState.holder).put(serialNumberForUser, userHandle);
                            ((ArrayMap) sharedState.store).put(userHandle, Long.valueOf(serialNumberForUser));
                        }
                    }
                }
                ((ArrayList) sharedState.secondary).forEach(new CallbackConsumer(5));
                return;
        }
    }
}
