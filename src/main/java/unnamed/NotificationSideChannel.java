/*
 * Binder interface whose descriptor is built by turning each dollar sign into a dot.
 */
package unnamed;

import android.os.IInterface;

public interface NotificationSideChannel extends IInterface {
    /** Binder interface descriptor. */
    public static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel"
            .replace('$', '.');
}
