package unnamed;

import javax.inject.Provider;

/**
 * Consent pieces of GridUtils chosen by kind: 7 provides its target (the activity's monitor);
 * 10 is the success listener of a retried info update, which clears the consent information's
 * (target, a ConsentClient) retry flag.
 */
public final class TaggedFactory implements Provider, SuccessListener {
    public final int kind;
    public final Object target;

    public TaggedFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        return this.target;
    }

    @Override
    public void onSuccess(Object result) {
        ConsentClient info = (ConsentClient) this.target;
        synchronized (info.lock) {
            info.retryInProgress = false;
        }
    }
}
