package unnamed;

import android.view.View;

/**
 * What the launcher noted when an app was opened, so that the return animation can find the icon
 * again: the view it was opened from, its label, how to find it (mode 1 reuses the view inside the
 * home container, mode 2 the view in its bound container, any other none), when it was made and
 * whether the system's own return contract backs it.
 */
public final class ContractRecord {
    public final View view;
    public final String label;
    public final int mode;
    public final long createdAt;
    public final boolean systemSupported;
    public final boolean systemContract;

    public ContractRecord(View view, String label, int mode, long createdAt, boolean systemSupported,
                          boolean systemContract) {
        this.view = view;
        this.label = label;
        this.mode = mode;
        this.createdAt = createdAt;
        this.systemSupported = systemSupported;
        this.systemContract = systemContract;
    }
}
