package unnamed;

/**
 * A callback that keeps the fragment it serves: SearchFragment's list load (kind 0), and the
 * locked-apps and settings-list pages that BackgroundTask4 kinds 21 and 24 hand loaded items to.
 */
public final class FragmentCallback {
    public final int kind;
    public final Object fragment;

    public FragmentCallback(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
