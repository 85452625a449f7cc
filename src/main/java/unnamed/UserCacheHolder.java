package unnamed;

import android.os.UserHandle;

/**
 * The process-wide user serial cache. It is created on first use, once the application exists,
 * and every lookup goes to that one UserSerialCache. A user key is the user's serial number.
 */
public final class UserCacheHolder {
    public static final UserCacheHolder INSTANCE = new UserCacheHolder();
    public UserSerialCache serialCache;

    public final synchronized UserSerialCache get() {
        if (serialCache == null) {
            serialCache = new UserSerialCache();
        }
        return serialCache;
    }

    public final UserHandle getUserHandle(long serial) {
        return get().getUserHandle(serial);
    }

    public final UserHandle getUserForSerial(long serial) {
        return get().getUserHandle(serial);
    }

    public final long getSerialNumber(UserHandle user) {
        return get().getSerialNumber(user);
    }

    public final long getSerialNumberForUser(UserHandle user) {
        return get().getSerialNumber(user);
    }

    public final long getSerial(UserHandle user) {
        return get().getSerialNumber(user);
    }

    public final long getUserSerial(UserHandle user) {
        return get().getSerialNumber(user);
    }

    public final long keyFor(UserHandle user) {
        return get().getSerialNumber(user);
    }

    public final long toUserKey(UserHandle user) {
        return get().getSerialNumber(user);
    }
}
