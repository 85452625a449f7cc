package unnamed;

import androidx.biometric.BiometricPrompt;

/**
 * Result of the biometric prompt started for the adapter's pending request: success completes
 * the request once, failure reports it. As the library prompt's callback, a final error (the
 * user cancelled, or the prompt could not authenticate) counts as a failure; a single rejected
 * attempt does not, since the prompt stays open for another try.
 */
public final class BiometricCallback extends BiometricPrompt.AuthenticationCallback implements AuthCallback {
    public final int kind;
    public final AppLibraryAdapter2 adapter;
    public final boolean strong;

    public BiometricCallback(int kind, AppLibraryAdapter2 adapter, boolean strong) {
        this.kind = kind;
        this.adapter = adapter;
        this.strong = strong;
    }

    @Override
    public void onSuccess() {
        AuthRequest request = (AuthRequest) adapter.primary;
        // Cleared first, so the request completes only once.
        adapter.primary = null;
        if (request != null && request.callback != null) {
            request.callback.onSuccess();
        }
    }

    @Override
    public void onFailure() {
        adapter.notifyAuthFailed();
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        onSuccess();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        if (errorCode == BiometricPrompt.ERROR_USER_CANCELED
                || errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON
                || errorCode == BiometricPrompt.ERROR_CANCELED) {
            onCancelled();
        } else {
            onFailure();
        }
    }
}
