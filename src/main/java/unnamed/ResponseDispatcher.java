package unnamed;

import org.chromium.net.UrlRequest;

/** A request of the platform engine wrapper and the caller's callback that its responses are handed to. */
public final class ResponseDispatcher {
    public final UrlRequest request;
    public final UrlRequest.Callback callback;

    public ResponseDispatcher(UrlRequest request, UrlRequest.Callback callback) {
        this.request = request;
        this.callback = callback;
    }
}
