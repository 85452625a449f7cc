package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Receives the trigger URIs the measurement service returns for the upload session, stores them in
 * the waiting caller's reference and wakes it.
 */
public final class TriggerUrisCallback implements TriggerCallback {
    public final UploadSession owner;
    public final AtomicReference result;

    public TriggerUrisCallback(UploadSession owner, AtomicReference result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onTriggerUris(List triggers) {
        synchronized (result) {
            LogService log = ((ComponentContext2) owner.appContext).log;
            ComponentContext2.checkInitialized(log);
            log.logger.logValue(triggers.size(), "[sgtm] Got trigger URIs from service. count");
            result.set(triggers);
            result.notifyAll();
        }
    }
}
