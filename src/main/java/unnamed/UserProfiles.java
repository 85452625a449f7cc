package unnamed;

import android.os.UserHandle;

/**
 * User profiles by serial number, through the process-wide user cache.
 */
public final class UserProfiles {
    public static final UserProfiles instance = new UserProfiles();

    public final UserHandle handleForSerial(long serial) {
        return UserCacheHolder.INSTANCE.getUserHandle(serial);
    }

    public final long serialForHandle(UserHandle user) {
        return UserCacheHolder.INSTANCE.getSerialNumber(user);
    }
}
