package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService invalidationService;


    public InvalidationCallbackList(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        this.invalidationService = multiInstanceInvalidationService;
    }

    /**
     * Runs when a registered callback's process dies. It removes that callback's Integer cookie
     * (its client id) from the service's client names.
     */
    @Override
    public final void onCallbackDied(IInterface iInterface, Object obj) {
        // A null cookie fails here, before unboxing.
        obj.getClass();
        int intValue = ((Integer) obj).intValue();
        this.invalidationService.getClientNames$room_runtime_release().remove(Integer.valueOf(intValue));
    }
}
