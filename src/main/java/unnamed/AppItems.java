package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.os.UserHandle;

/** Builds the app items of a grid. */
public final class AppItems {
    public static AppItem create(Object source, UserHandle user, LauncherActivityInfo info, int position) {
        return new AppItem(source, user, info, position);
    }
}
