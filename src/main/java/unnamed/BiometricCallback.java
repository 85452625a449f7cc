package unnamed;

/**
 * Result of the biometric prompt started for the adapter's pending request: success completes
 * the request once, failure reports it.
 */
public final class BiometricCallback implements AuthCallback {
    public final int kind;
    public final AppLibraryAdapter2 adapter;
    public final boolean strong;

    public BiometricCallback(int kind, AppLibraryAdapter2 adapter, boolean strong) {
        this.kind = kind;
        this.adapter = adapter;
        this.strong = strong;
    }

    public void onSuccess() {
        AuthRequest request = (AuthRequest) adapter.primary;
        // Cleared first, so the request completes only once.
        adapter.primary = null;
        if (request != null && request.callback != null) {
            request.callback.onSuccess();
        }
    }

    public void onFailure() {
        adapter.notifyAuthFailed();
    }
}
