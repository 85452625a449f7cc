package user;

import android.content.Context;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import com.lanravik.launcher.one.home.DnaLauncherApp;

/**
 * Converts between a user profile and the serial number that items store for it (UserManager's
 * serials, which stay the same across reboots). An unknown serial gives the current user.
 */
public final class UserHandles {
    private static final UserHandles INSTANCE = new UserHandles();

    public static UserHandles getInstance() {
        return INSTANCE;
    }

    private UserManager userManager() {
        return (UserManager) DnaLauncherApp.instance.getSystemService(Context.USER_SERVICE);
    }

    public long getSerialNumber(UserHandle user) {
        return userManager().getSerialNumberForUser(user == null ? Process.myUserHandle() : user);
    }

    public UserHandle getUserHandle(long serial) {
        UserHandle user = userManager().getUserForSerialNumber(serial);
        return user == null ? Process.myUserHandle() : user;
    }

}
