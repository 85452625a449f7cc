package unnamed;

import javax.inject.Provider;

/**
 * A provider whose delegate is set after it is handed out, so that two providers can depend on
 * each other: get() asks the delegate, which must be set by then. Built with a kind and a target
 * it is also the consent retry's failure callback (kind 1, target the consent information).
 */
public final class DelegateProvider implements Provider, InstanceProvider, ItemEventListener {
    public final int kind;
    public final Object target;
    public Provider delegate;

    public DelegateProvider() {
        this.kind = 0;
        this.target = null;
    }

    public DelegateProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        Provider current = this.delegate;
        if (current == null) {
            throw new IllegalStateException("DelegateProvider used before its delegate was set");
        }
        return current.get();
    }

    /** Kind 1: the consent retry failed; the consent information may start another one. */
    @Override
    public void onEvent(IdLabelPair error) {
        if (kind == 1) {
            ConsentClient info = (ConsentClient) this.target;
            synchronized (info.lock) {
                info.retryInProgress = false;
            }
        }
    }
}
