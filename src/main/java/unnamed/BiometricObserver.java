/*
 * Observer whose kind picks one of two reactions on a BiometricPromptView. Kind 0 hands a non-null
 * AuthResult to the host and then resets config.authResult to null. Any other kind handles a true
 * failure flag: it shows an error, notifies the client on its executor when the client is
 * awaiting, and resets config.fingerprintResult to false. Both live values are created on first
 * use if still null.
 */
package unnamed;

import android.util.Log;

import com.lanravik.launcher.R;

import java.util.concurrent.Executor;

public final class BiometricObserver implements ObserverOwner {
    public final int kind;

    public final BiometricPromptView host;

    public BiometricObserver(BiometricPromptView host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                BiometricPromptView host = this.host;
                AuthResult authResult = (AuthResult) obj;
                if (authResult != null) {
                    host.onResultReceived(authResult);
                    BiometricConfig config = host.config;
                    // Created lazily, so the reset below has a value holder even if none existed
                    // yet.
                    if (config.authResult == null) {
                        config.authResult = new ValueLiveData();
                    }
                    BiometricConfig.setLiveValue(config.authResult, null);
                }
                return;
            }
            default: {
                // Only true triggers handling; false does nothing.
                boolean failed = (Boolean) obj;
                if (failed) {
                    BiometricPromptView host = this.host;
                    if (host.isDeviceCredentialAllowed()) {
                        String str = host.getString(R.string.fingerprint_not_recognized);
                        host.showError(str);
                    }
                    BiometricConfig config = host.config;
                    // When the client is not awaiting, the failure is only logged, but the error
                    // text and the reset below still happen.
                    if (!config.awaitingClient) {
                        Log.w("BiometricFragment", "Failure not sent to client. Client is not awaiting a result.");
                    } else {
                        Executor exec = config.clientExecutor;
                        // Without a client executor, a DirectExecutor runs the callback instead.
                        if (exec == null) {
                            exec = new DirectExecutor(3);
                        }
                        exec.execute(new AuthCallbackRunnable(host, 0));
                    }
                    config = host.config;
                    if (config.fingerprintResult == null) {
                        config.fingerprintResult = new ValueLiveData();
                    }
                    Boolean bool = Boolean.FALSE;
                    BiometricConfig.setLiveValue(config.fingerprintResult, bool);
                }
                return;
            }
        }
    }
}
