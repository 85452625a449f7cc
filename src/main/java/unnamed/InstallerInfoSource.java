package unnamed;

import android.content.Context;

/**
 * Reports which installer put this app on the device, for example whether it came from the Play
 * Store.
 */
public interface InstallerInfoSource {
    EventLogger getInstallerInfo(Context context);
}
