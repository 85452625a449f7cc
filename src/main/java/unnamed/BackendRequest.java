package unnamed;

import java.net.URL;

/**
 * One upload to the backend: the endpoint, the batch to send as the body, and the API key sent
 * in a header when present.
 */
public final class BackendRequest {
    public final URL url;
    public final Object payload;
    public final String apiKey;

    public BackendRequest(URL url, Object payload, String apiKey) {
        this.url = url;
        this.payload = payload;
        this.apiKey = apiKey;
    }
}
