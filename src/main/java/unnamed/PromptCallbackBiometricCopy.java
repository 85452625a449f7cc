// PromptCallback's BiometricPromptFragment role, moved out of it: its (BiometricPromptFragment, int) constructor, host field and onChanged (a copy of androidx biometric's BiometricFragment error/fallback observers: BiometricPromptFragment, BiometricState and PromptOptions exist nowhere; androidx.biometric is the library's own). Nothing builds it: `grep -rn "PromptCallback(" src --include=*.java --include=*.kt` -> ProUpgradePromptController (the (ProUpgradePromptController, int) Runnable role) and ModeRunnable's no-argument form only, and nothing observes a value with a PromptCallback. ReloadTask's kind 1 (built only here) moved with it (ReloadTaskKind1). These stay out of the build (left-out.txt).
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.lanravik.launcher.R;

final class PromptCallbackBiometricCopy {
    // mode: 0 -> error events, otherwise -> fallback requests

    public final BiometricPromptFragment host;
    public PromptCallback(final BiometricPromptFragment host, final int type) {
        this.mode = type;
        this.host = host;
    }


    @Override
    public final void onChanged(final Object value) {
        switch (mode) {
            case 0: {
                final ErrorEvent r = (ErrorEvent) value;

                // A null event returns before the pending error is cleared at the end.
                if (r == null)
                    return;

                int errCode = r.code;
                CharSequence errString = r.message;

                // Codes outside the known set are reported as 8.
                switch (errCode) {
                    // Example: 6 or 0 is not listed, so either one is reported as 8.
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
                        errCode = 8;
                        break;
                }

                final Context context = host.context();
                final int sdkVersion = Build.VERSION.SDK_INT;

                // Below API 29, errors 7 and 9 on a secure device fall back to credential auth.
                boolean useCredential = false;
                if (sdkVersion < 29 &&
                        (errCode == 7 || errCode == 9) &&
                        context != null) {

                    final KeyguardManager keyguardManager = KeyguardUtils.getKeyguardManager(context);
                    // A missing KeyguardManager counts as not secure.
                    final boolean isSecure = keyguardManager != null && KeyguardUtils.isDeviceSecure(keyguardManager);

                    useCredential = isSecure && GlanceUtils.isExtendedFlag(
                            host.viewModel.allowedAuthenticators());
                }

                if (useCredential) {
                    // Show system UI auth dialog
                    host.showCredentialScreen();
                } else if (host.usesFingerprintDialog()) {
                    if (errString == null)
                        errString = MiscUtils.getBiometricErrorString(host.context(), errCode);

                    final BiometricState state = host.viewModel;
                    // Code 5 is passed on only for cancel sources 0 and 3, but the dialog is
                    // dismissed either way.
                    if (errCode == 5) {
                        final int cancelSource = state.cancelSource;
                        if (cancelSource == 0 || cancelSource == 3)
                            host.notifyError(errCode, errString);
                        host.dismiss();
                    } else {
                        // Only the first error is shown in the dialog, with a delayed ReloadTask;
                        // later ones go straight to reportError. errorShown becomes true in both
                        // branches.
                        if (state.errorShown)
                            host.reportError(errCode, errString);
                        else {
                            host.showErrorMessage(errString);

                            final Handler handler = host.handler;
                            final ReloadTask task = new ReloadTask(host, errCode, errString, 1);

                            // On API 28, models matching the configured prefixes get no delay.
                            final Context delayContext = host.context();
                            // The ReloadTask runs 2 seconds later by default.
                            int delayMs = 2_000;
                            if (delayContext != null) {
                                final String model = Build.MODEL;
                                if (sdkVersion == 28 && model != null) {
                                    final String[] prefixes = delayContext.getResources()
                                            .getStringArray(R.array.hide_fingerprint_instantly_prefixes);
                                    for (String prefix : prefixes) {
                                        if (model.startsWith(prefix)) {
                                            delayMs = 0;
                                            break;
                                        }
                                    }
                                }
                            }

                            handler.postDelayed(task, delayMs);
                        }

                        host.viewModel.errorShown = true;
                    }
                } else {
                    // Without a message, it reports the default message, then a space and the
                    // code.
                    final CharSequence newErrString = errString == null ?
                            host.stringOf(R.string.default_error_msg) + " " + errCode :
                            errString;
                    host.reportError(errCode, newErrString);
                }

                // Reset the pending error.
                host.viewModel.setAuthError(null);
                break;
            }


            default: {
                // Only true acts, and the value must not be null because unboxing would throw.
                if ((Boolean) value) {
                    if (host.isCredentialAllowed()) {
                        // Show system UI auth dialog
                        host.showCredentialScreen();
                    } else {
                        // Text order: negativeButtonText, then options.negativeText with null
                        // turned into empty, then the default message only when there are no
                        // options.
                        final String name = host.viewModel.negativeButtonText;
                        CharSequence errString;
                        if (name != null)
                            errString = name;
                        else {
                            final PromptOptions options = host.viewModel.promptOptions;

                            if (options != null) {
                                errString = (CharSequence) options.negativeText;
                                if (errString == null)
                                    errString = "";
                            } else errString = null;
                        }

                        host.reportError(13, errString != null ?
                                errString : host.stringOf(R.string.default_error_msg));

                        host.cancel(2);
                    }

                    // Cleared after either branch; a false value leaves it untouched.
                    host.viewModel.setFallbackRequested(false);
                }

                break;
            }
        }
    }
}
