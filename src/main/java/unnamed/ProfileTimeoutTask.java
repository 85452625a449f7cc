package unnamed;

import android.content.Context;

/**
 * Ends a PrivateSpaceManager wait that ran out of time: kind 0 the wait for the profile to become
 * available, kind 1 the wait for it to go away. A wait replaced or ended since is left alone.
 */
public final class ProfileTimeoutTask implements Runnable {
    public final Context context;
    public final int kind;
    public final String source;

    public ProfileTimeoutTask(Context context, int kind, String source) {
        this.context = context;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                if (PrivateSpaceManager.hasCallback(PrivateSpaceManager.availableEntries, this.source, this, true)) {
                    PrivateSpaceManager.removeAvailable(this.context, this.source);
                }
                return;
            default:
                if (PrivateSpaceManager.hasCallback(PrivateSpaceManager.unavailableEntries, this.source, this, true)) {
                    PrivateSpaceManager.removeUnavailable(this.context, this.source);
                }
                return;
        }
    }
}
