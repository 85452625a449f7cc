// Kind (action) 17 of ActionRunnable10, moved out of it: a copy of the Firebase Analytics (play-services-measurement) SDK's "default data collection" setter, an SDK the build does not serve; it reads ExecutorProvider.component/notifyChanged, members of the SDK's own class that the tree's ExecutorProvider (another role) lacks. Nothing calls its constructor ActionRunnable10(ExecutorProvider, boolean), so it stays out of the build (left-out.txt).
package unnamed;

import java.util.Objects;

final class ActionRunnable10Kind17 {
    /**
     * Action 17 has no case of its own, so run() handles it in the default branch. A null provider
     * throws here, before the object can be used.
     */
    public ActionRunnable10(final ExecutorProvider executorProvider, final boolean b) {
        action = 17;
        value = b;
        payload = Objects.requireNonNull(executorProvider);
    }

    public final void run() {
        switch (action) {
            default: {
                final ExecutorProvider executorProvider = (ExecutorProvider) payload;
                final ComponentContext2 componentContext = (ComponentContext2) executorProvider.component;
                // The effective state is captured before the override is replaced, so it can be
                // compared afterwards.
                final boolean wasEnabled = componentContext.isCollectionEnabled();
                // An unset override counts as false.
                final boolean collectionOverride = componentContext.enabled != null && (boolean) componentContext.enabled;
                componentContext.enabled = value;
                if (collectionOverride == value) {
                    final LogService log = componentContext.logService;
                    ComponentContext2.checkInitialized(log);
                    final WrapHaps9 logger = log.logger;
                    logger.logValue(value, "Default data collection state already set to");
                }
                // A mismatch is logged when the effective state did not move, or when it disagrees
                // with the new override.
                if (componentContext.isCollectionEnabled() == wasEnabled
                        || componentContext.isCollectionEnabled() != (componentContext.enabled != null && (boolean) componentContext.enabled)) {
                    final LogService log2 = componentContext.logService;
                    ComponentContext2.checkInitialized(log2);
                    log2.warnings.logValues(value, wasEnabled, "Default data collection is different than actual status");
                }
                // Listeners are notified on every call, even when nothing changed.
                executorProvider.notifyChanged();
                return;
            }
        }
    }
}
