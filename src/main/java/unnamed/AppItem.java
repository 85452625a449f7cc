package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.os.UserHandle;

// An app shown in a grid: where it was listed (source), its profile, its activity and its slot.
public final class AppItem {
    public final Object source;
    public final UserHandle user;
    public final LauncherActivityInfo info;
    public final int position;

    public AppItem(Object source, UserHandle user, LauncherActivityInfo info, int position) {
        this.source = source;
        this.user = user;
        this.info = info;
        this.position = position;
    }
}
