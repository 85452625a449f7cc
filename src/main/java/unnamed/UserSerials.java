package unnamed;

import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

/**
 * Converts between user profiles and their serial numbers, which stay the same across reboots
 * and are what the launcher stores.
 */
public final class UserSerials {
    public static final UserSerials instance = new UserSerials();

    public UserManager userManager;

    private UserSerials() {
    }

    public synchronized UserManager getUserManager() {
        if (userManager == null) {
            Context context = CoreApplication.instance.getApplicationContext();
            userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        }
        return userManager;
    }

    /**
     * -1 when the user is null or not known to the system.
     */
    public long getSerialNumber(UserHandle user) {
        if (user == null) {
            return -1L;
        }
        return getUserManager().getSerialNumberForUser(user);
    }

    /**
     * Null when no profile has that serial.
     */
    public UserHandle getUserForSerial(long serial) {
        return getUserManager().getUserForSerialNumber(serial);
    }
}
