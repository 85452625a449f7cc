package unnamed;

import java.util.concurrent.Callable;

/**
 * A read the uploader makes inside an event-store transaction: kind 0 asks whether events wait
 * for the request's transport, kind 1 loads the next batch of them.
 */
public final class UploaderQuery implements Callable {
    public final int kind;
    public final AdConsentManager uploader;
    public final TransportContext request;

    public UploaderQuery(AdConsentManager uploader, TransportContext request, int kind) {
        this.kind = kind;
        this.uploader = uploader;
        this.request = request;
    }

    @Override
    public Object call() {
        EventStore store = (EventStore) uploader.view;
        switch (kind) {
            case 0:
                return store.hasPendingEventsFor(request);
            default:
                return store.loadBatch(request);
        }
    }
}
