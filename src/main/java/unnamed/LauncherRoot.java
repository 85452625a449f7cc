package unnamed;

import android.app.Activity;

/** The root a drop handler works under: the launcher activity. */
public class LauncherRoot {
    public final Activity activity;

    public LauncherRoot(Activity activity) {
        this.activity = activity;
    }
}
