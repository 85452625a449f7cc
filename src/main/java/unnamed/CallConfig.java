package unnamed;

import java.util.Arrays;
import java.util.concurrent.Executor;

/**
 * Per-call settings of an RPC: the executor for callbacks, the credentials, wait-for-ready and
 * any custom options by key. Immutable; every with* call returns a changed copy.
 */
public final class CallConfig {
    public static final CallConfig DEFAULT = new CallConfig(null, null, null, new Object[0][]);
    public final Executor executor;
    public final RequestCredentials credentials;
    public final Boolean waitForReady;
    public final Object[][] customOptions;

    public CallConfig(Executor executor, RequestCredentials credentials, Boolean waitForReady,
                      Object[][] customOptions) {
        this.executor = executor;
        this.credentials = credentials;
        this.waitForReady = waitForReady;
        this.customOptions = customOptions;
    }

    /**
     * Replaces the value of an existing key, or appends the key.
     */
    public final CallConfig withOption(Object key, Object value) {
        int index = -1;
        for (int i = 0; i < customOptions.length; i++) {
            if (customOptions[i][0].equals(key)) {
                index = i;
                break;
            }
        }
        Object[][] options = Arrays.copyOf(customOptions, index == -1 ? customOptions.length + 1 : customOptions.length);
        options[index == -1 ? customOptions.length : index] = new Object[]{key, value};
        return new CallConfig(executor, credentials, waitForReady, options);
    }

    /**
     * The value set for the key, or null when it was never set.
     */
    public final Object getOption(Object key) {
        for (Object[] option : customOptions) {
            if (option[0].equals(key)) {
                return option[1];
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        return "CallConfig{executor=" + executor + ", credentials=" + credentials + ", waitForReady=" + waitForReady
                + ", customOptions=" + Arrays.deepToString(customOptions) + '}';
    }
}
