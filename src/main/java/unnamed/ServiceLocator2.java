package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Finds the one repository of a class (see LauncherDatabase.getRepository); with required false
 * an unregistered class gives null instead of an exception. Also holds small shared layout, list
 * and window-change helpers.
 */
public final class ServiceLocator2 {
    private ServiceLocator2() {
    }

    public static Object get(Class type, boolean required) {
        if (!required && !((Map) RepositoryRegistry.registry.primary).containsKey(type)
                && !((Map) RepositoryRegistry.registry.secondary).containsKey(type)) {
            return null;
        }
        return LauncherDatabase.getRepository(type);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type, boolean required) {
        return (T) get(type, required);
    }

    /**
     * What is left of total after count insets of the given size, never below min.
     */
    public static float remainingSpace(float inset, float count, float total, float min) {
        return Math.max(total - inset * count, min);
    }

    /**
     * An unmodifiable copy, so later changes to the source don't show through.
     */
    public static List immutableCopy(Collection source) {
        return Collections.unmodifiableList(new ArrayList(source));
    }

    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static LinearLayout createLinearLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }

    public static LinearLayout createLinearLayout(Context context, int orientation, int gravity) {
        LinearLayout layout = createLinearLayout(context, orientation);
        layout.setGravity(gravity);
        return layout;
    }

    /**
     * Hands one window change (add 1, update, show 3, hide 4, remove -1) to the window manager.
     */
    public static void dispatch(int containerPosition, int windowName, int windowOpr, OverlayEvent config,
            LocalWindowManager manager) {
        manager.dispatchOperation(new WindowContainerChange(containerPosition, windowName, windowOpr, config));
    }

    /** Whether resize handle h (IconTile's numbering) sits on the left edge. */
    public static boolean isLeftHandle(int h) {
        return h == 1 || h == 4;
    }

    /** Whether resize handle h (IconTile's numbering) sits on the top edge. */
    public static boolean isTopHandle(int h) {
        return h == 1 || h == 2;
    }

    /** The names first-run steps 1 to 8 are stored under (PageManager's draft JSON). */
    private static final String[] STEP_NAMES = {
            "HELLO", "MODE", "YOURS", "DEFAULT_HOME", "OFFER", "LAND", "RESTORE", "RESTORING"};

    /**
     * The stored name of a first-run step (1 hello, 2 mode, 3 make it yours, 4 default home,
     * 5 membership offer, 6 setting up, 7 and 8 the restore pages), as the layouts FirstRunView
     * shows for them; a number outside 1..8 is named by its value.
     */
    public static String stepName(int step) {
        return step >= 1 && step <= STEP_NAMES.length ? STEP_NAMES[step - 1] : String.valueOf(step);
    }

    /**
     * A consent status by name (RecoveryState.status, as ConsentPreferences stores it: 0 unknown,
     * 1 not required, 2 required, 3 obtained); any other code is named by its value.
     */
    public static String stateName(int status) {
        switch (status) {
            case 0:
                return "UNKNOWN";
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "REQUIRED";
            case 3:
                return "OBTAINED";
            default:
                return String.valueOf(status);
        }
    }
}
