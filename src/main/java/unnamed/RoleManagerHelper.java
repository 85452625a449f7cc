package unnamed;

import android.app.role.RoleManager;

/**
 * The home role checks of RoleManager (API 29 and later).
 */
public final class RoleManagerHelper {

    private RoleManagerHelper() {
    }

    public static boolean isHomeRoleAvailable(RoleManager roleManager) {
        return roleManager.isRoleAvailable(RoleManager.ROLE_HOME);
    }

    public static boolean isHomeRoleHeld(RoleManager roleManager) {
        return roleManager.isRoleHeld(RoleManager.ROLE_HOME);
    }
}
