package os;

import android.view.View;

/**
 * The home screen "OS" that the launcher activity shows (HostActivity.os(); the launcher builds a
 * new one in createOs, OsManager calls init on it and sets its view as the activity's content, and
 * destroy before the next one is loaded). The OS classes (com.lanravik.adapter.os.OsCore and its
 * subclasses) are what createOs returns.
 */
public interface OsLayer {

    /** Builds the OS's views and state; called once, after the launcher has been told of it. */
    void init();

    /** Releases what init built; the OS is not used afterwards. */
    void destroy();

    /** The OS's root view, which the launcher sets as its content. */
    View getView();

    /** Brings the OS back to its home page (the launcher's home intent when no window is open). */
    void goHome();

    /** Whether the system back gesture is kept from the OS's view. */
    void setDisallowBackGesture(boolean disallow);

    /** The WindowInsetsCompat.Type mask whose insets pad the OS's view. */
    int getInsetTypes();

    /** Takes a new theme colour; true when it changed. */
    boolean updateThemeColor(int color);
}
