/*
 * Reacts to observed prompt state for one BiometricPromptView, and mode picks what kind of value
 * onChanged receives. Mode 0 takes AuthEvent errors. It normalizes the error code and may fall
 * back to the device credential prompt. Otherwise it reports the error and dismisses, or, in the
 * fingerprint dialog, shows the first error inline and acts on it later. Any other mode takes a
 * Boolean negative-button signal and either opens the credential prompt or reports code 13 and
 * cancels. After handling, it clears the matching event or flag in the view's shared config.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.lanravik.launcher.R;

public final class AuthResultObserver implements ObserverOwner {
    /**
     * Selects the branch in onChanged: 0 treats the value as an AuthEvent, and any other value
     * treats it as a Boolean.
     */
    public final int mode;
    public final BiometricPromptView owner;

    public AuthResultObserver(BiometricPromptView biometricPromptView, int mode) {
        this.mode = mode;
        this.owner = biometricPromptView;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode2 = this.mode;
        // Stays 0 unless the fingerprint dialog path below chooses to wait.
        int delay = 0;
        CharSequence charSequence = null;
        BiometricPromptView biometricPromptView = this.owner;
        switch (mode2) {
            case 0:
                AuthEvent authEvent = (AuthEvent) obj;
                // A null event is ignored and leaves the stored error event untouched.
                if (authEvent != null) {
                    int errorCode = authEvent.errorCode;
                    CharSequence errorMessage = authEvent.errorMessage;
                    // Codes 1 to 15, except 6, pass through unchanged. Any other code, such as 0,
                    // 6 or 20, is replaced by 8 before any later step sees it.
                    switch (errorCode) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                            break;
                        default:
                            errorCode = 8;
                            break;
                    }
                    Context context = biometricPromptView.getContext();
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Set only when the credential prompt takes over, which skips all error
                    // reporting below.
                    boolean credentialPromptLaunched = false;
                    // Before API 29, lockout errors fall back to the device credential when available
                    if (sdkInt < 29 && (errorCode == 7 || errorCode == 9) && context != null) {
                        KeyguardManager keyguardManager = KeyguardUtils.getKeyguardManager(context);
                        // Needs both a secure device according to KeyguardManager and device
                        // credentials among the allowed authenticators; a null manager counts as
                        // not secure.
                        if ((keyguardManager == null ? false : KeyguardUtils.isDeviceSecure(keyguardManager))
                                && AuthenticatorUtils.isDeviceCredentialAllowed(biometricPromptView.config.getAllowedAuthenticators())) {
                            biometricPromptView.launchCredentialPrompt();
                            credentialPromptLaunched = true;
                        }
                    }
                    if (!credentialPromptLaunched) {
                        // Without the fingerprint dialog, the error is reported and the prompt
                        // dismissed at once. A missing message becomes the default text, a space
                        // and the numeric code; for example, code 8 gives the default text
                        // followed by " 8".
                        if (!biometricPromptView.shouldShowFingerprintDialog()) {
                            if (errorMessage == null) {
                                errorMessage = biometricPromptView.getString(R.string.default_error_msg) + " " + errorCode;
                            }
                            biometricPromptView.sendErrorAndDismiss(errorCode, errorMessage);
                        } else {
                            if (errorMessage == null) {
                                errorMessage = BackupUtils2.getBiometricErrorMessage(biometricPromptView.getContext(), errorCode);
                            }
                            // Code 5 is reported as a cancel only when the cancel origin is 0 or
                            // 3; the prompt is dismissed in every case.
                            if (errorCode == 5) {
                                int canceledFrom = biometricPromptView.config.canceledFrom;
                                if (canceledFrom == 0 || canceledFrom == 3) {
                                    biometricPromptView.sendCancelError(errorCode, errorMessage);
                                }
                                biometricPromptView.dismissPrompt();
                            } else {
                                BiometricConfig biometricConfig = biometricPromptView.config;
                                // Once an error has already been shown in the dialog, any later
                                // error is reported immediately instead of being shown again.
                                if (biometricConfig.fingerprintErrorShown) {
                                    biometricPromptView.sendErrorAndDismiss(errorCode, errorMessage);
                                } else {
                                    // The first error is shown inline, and ActionRunnable2 in mode
                                    // 1 is posted on the view's handler. The delay is 2000 ms
                                    // unless the device is on API 28 and its model starts with one
                                    // of the listed prefixes, in which case it is 0.
                                    biometricPromptView.showFingerprintError(errorMessage);
                                    Handler handler = biometricPromptView.handler;
                                    ActionRunnable2 actionRunnable2 = new ActionRunnable2(biometricPromptView, errorCode, errorMessage, 1);
                                    Context context2 = biometricPromptView.getContext();
                                    if (context2 != null) {
                                        String model = Build.MODEL;
                                        // Some API 28 devices hide the fingerprint dialog immediately
                                        boolean hideInstantly = false;
                                        if (sdkInt == 28 && model != null) {
                                            String[] stringArray = context2.getResources().getStringArray(R.array.hide_fingerprint_instantly_prefixes);
                                            for (String prefix : stringArray) {
                                                if (model.startsWith(prefix)) {
                                                    hideInstantly = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (!hideInstantly) {
                                            delay = 2000;
                                        }
                                    } else {
                                        delay = 2000;
                                    }
                                    handler.postDelayed(actionRunnable2, (long) delay);
                                }
                                // Set after both branches, so any further error in this config
                                // takes the immediate report path.
                                biometricPromptView.config.fingerprintErrorShown = true;
                            }
                        }
                    }
                    // Clears the stored error event once handled, including when the credential
                    // prompt was launched.
                    biometricPromptView.config.setErrorEvent(null);
                    return;
                }
                return;
            default:
                // Only true acts; false returns without resetting the pressed flag.
                if (((Boolean) obj).booleanValue()) {
                    // When device credential fallback is allowed, the negative button opens the
                    // credential prompt instead of failing the prompt.
                    if (biometricPromptView.isDeviceCredentialFallbackAllowed()) {
                        biometricPromptView.launchCredentialPrompt();
                    } else {
                        // Text is resolved in this order: the config's own negative text, then the
                        // prompt info's text with null turned into "". The default error message
                        // is used only when there is no prompt info at all.
                        String negativeText = biometricPromptView.config.negativeButtonText;
                        if (negativeText != null) {
                            charSequence = negativeText;
                        } else {
                            ErrorInfo errorInfo = biometricPromptView.config.promptInfo;
                            if (errorInfo != null) {
                                CharSequence infoText = errorInfo.negativeButtonText;
                                charSequence = infoText == null ? "" : infoText;
                            }
                        }
                        if (charSequence == null) {
                            charSequence = biometricPromptView.getString(R.string.default_error_msg);
                        }
                        // Reports code 13 with the resolved text, then cancels authentication with
                        // argument 2.
                        biometricPromptView.sendErrorAndDismiss(13, charSequence);
                        biometricPromptView.cancelAuthentication(2);
                    }
                    // Reset in both branches once the press has been handled.
                    biometricPromptView.config.setNegativeButtonPressed(false);
                    return;
                }
                return;
        }
    }
}
