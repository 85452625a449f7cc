/*
 * Loads a session's config off the calling thread: call() first prepares the owner's session, then
 * returns whatever loadConfig yields for the stored bundle and record. All four fields are set
 * once in the constructor and only read in call().
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class DeferredCallTask implements
        Callable {

    @Override
    public final Object call() {
        int kind = this.kind;
        Bundle bundle = this.args;
        UserPropertyRecord configRecord = this.service;
        SessionOwner sessionOwner = this.owner;
        // Both branches run the same two steps, so the returned value does not depend on kind.
        switch (kind) {
            case 0:
                sessionOwner.session.prepareSession();
                return sessionOwner.session.loadConfig(bundle, configRecord);
            default:
                sessionOwner.session.prepareSession();
                return sessionOwner.session.loadConfig(bundle, configRecord);
        }
    }

    public final Bundle args;
    public final SessionOwner owner;
    public final UserPropertyRecord service;
    public final int kind;

    public DeferredCallTask(SessionOwner owner, UserPropertyRecord service, Bundle args, int kind) {
        this.kind = kind;
        this.service = service;
        this.args = args;
        this.owner = owner;
    }
}
