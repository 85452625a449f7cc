/*
 * Passes each Cronet UrlRequest status value straight to the wrapped StatusListener, unchanged,
 * from its own listener instance.
 */
package unnamed;

import org.chromium.net.UrlRequest;

public final class StatusListenerWrapper extends UrlRequest.StatusListener {
    public final UrlRequest.StatusListener listener;

    public StatusListenerWrapper(UrlRequest.StatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStatus(int status) {
        listener.onStatus(status);
    }
}
