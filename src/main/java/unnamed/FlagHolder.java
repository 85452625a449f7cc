package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FlagHolder {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    /** The ads init's background-start flag (DispatchRunnable 22): on once initialized is set. */
    public static final FlagHolder flag = new FlagHolder() {
    };

    public boolean isEnabled() {
        return initialized.get();
    }

}
