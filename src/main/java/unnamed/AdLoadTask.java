package unnamed;

/**
 * The native ad load that SettingsMainFragment posts to its root view (kind 0). A task whose id
 * is no longer the fragment's adRequestId (stopped, detached or gated off since) does nothing.
 * adLoading stays set: only the fragment's lifecycle resets clear it.
 */
public final class AdLoadTask implements Runnable {
    public final SettingsMainFragment fragment;
    public final int requestId;
    public final int kind;

    public AdLoadTask(SettingsMainFragment fragment, int requestId, int kind) {
        this.fragment = fragment;
        this.requestId = requestId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (fragment.adRequestId != requestId) {
            return;
        }
        fragment.showNativeAd();
    }
}
