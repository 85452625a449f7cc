/*
 * Static pass-throughs to the platform biometric prompt. A caller creates a builder, sets its
 * title, subtitle, description and negative button, builds the prompt, then starts authentication
 * with or without a crypto object. The setters change the given builder in place and discard the
 * builder the platform returns, so the same builder instance must be handed on to buildPrompt.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

/** Helper methods that call {@link BiometricPrompt} APIs. */
public abstract class BiometricPromptHelper {

    public static void authenticateWithCrypto(
            final BiometricPrompt biometricPrompt,
            final BiometricPrompt.CryptoObject crypto,
            final CancellationSignal cancel,
            final Executor executor,
            final BiometricPrompt.AuthenticationCallback callback) {
        // Success and error results reach the callback on the given executor; signalling cancel
        // stops the pending authentication.
        biometricPrompt.authenticate(crypto, cancel, executor, callback);
    }

    public static void authenticateWithoutCrypto(
            final BiometricPrompt biometricPrompt,
            final CancellationSignal cancel,
            final Executor executor,
            final BiometricPrompt.AuthenticationCallback callback) {
        biometricPrompt.authenticate(cancel, executor, callback);
    }

    /**
     * Building throws IllegalArgumentException when required fields such as the title are unset.
     */
    public static BiometricPrompt buildPrompt(BiometricPrompt.Builder promptBuilder) {
        return promptBuilder.build();
    }

    public static BiometricPrompt.Builder createPromptBuilder(Context context) {
        return new BiometricPrompt.Builder(context);
    }

    public static void setPromptDescription(BiometricPrompt.Builder promptBuilder, CharSequence description) {
        promptBuilder.setDescription(description);
    }

    public static void setPromptNegativeButton(
            BiometricPrompt.Builder promptBuilder,
            CharSequence text,
            Executor executor,
            DialogInterface.OnClickListener listener) {
        promptBuilder.setNegativeButton(text, executor, listener);
    }

    public static void setPromptSubtitle(BiometricPrompt.Builder promptBuilder, CharSequence subtitle) {
        promptBuilder.setSubtitle(subtitle);
    }

    public static void setPromptTitle(BiometricPrompt.Builder promptBuilder, CharSequence title) {
        promptBuilder.setTitle(title);
    }
}
