package unnamed;

import android.content.Context;
import android.os.SystemClock;

/**
 * The retro page's running shell (DeviceSkinSettingsPage.onShellReady): its context and when it
 * came up, which SkinRefresher counts its skin-flag refresh from.
 */
public final class ShellHost {
    public final Context context;
    public final long startTime;

    public ShellHost(Context context) {
        this.context = context;
        this.startTime = SystemClock.uptimeMillis();
    }

    public long startedAt() {
        return startTime;
    }
}
