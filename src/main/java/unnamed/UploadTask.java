package unnamed;

import java.util.Map;

/**
 * Where one measurement batch is uploaded: the upload URL and the request headers (null for none).
 */
public final class UploadTask {
    public final String url;
    public final Map headers;

    public UploadTask(String url, Map headers) {
        this.url = url;
        this.headers = headers;
    }
}
