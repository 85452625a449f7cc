/*
 * Wraps a Cronet UrlRequest.StatusListener and passes each onStatus code unchanged to the delegate
 * given at construction.
 */
package unnamed;

import org.chromium.net.UrlRequest;

public final class ForwardingStatusListener extends UrlRequest.StatusListener {
    public final UrlRequest.StatusListener delegate;

    public ForwardingStatusListener(UrlRequest.StatusListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onStatus(int status) {
        this.delegate.onStatus(status);
    }
}
