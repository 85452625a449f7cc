package unnamed;

import androidx.biometric.BiometricPrompt;

/**
 * Hands the answers of an androidx.biometric prompt to an AuthCallback: success, cancel (the
 * user, the negative button or the system closed the prompt) or failure (any other error).
 * A rejected attempt leaves the prompt open, so it is not an answer.
 */
public final class PromptCallbackAdapter extends BiometricPrompt.AuthenticationCallback {
    public final AuthCallback callback;

    public PromptCallbackAdapter(AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        if (callback == null) {
            return;
        }
        if (errorCode == BiometricPrompt.ERROR_USER_CANCELED
                || errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON
                || errorCode == BiometricPrompt.ERROR_CANCELED) {
            callback.onCancelled();
        } else {
            callback.onFailure();
        }
    }
}
