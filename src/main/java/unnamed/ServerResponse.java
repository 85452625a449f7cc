package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * The backend's answer to an upload: how long to wait before the next request.
 */
public final class ServerResponse {
    public final long nextRequestWaitMillis;

    public ServerResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /**
     * Reads {"nextRequestWaitMillis": n}; the value may be a number or a string. Other keys are
     * skipped, and a missing value means no wait.
     */
    public static ServerResponse parse(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        try {
            json.beginObject();
            while (json.hasNext()) {
                if (json.nextName().equals("nextRequestWaitMillis")) {
                    if (json.peek() == JsonToken.STRING) {
                        return new ServerResponse(Long.parseLong(json.nextString()));
                    }
                    return new ServerResponse(json.nextLong());
                }
                json.skipValue();
            }
            return new ServerResponse(0L);
        } finally {
            json.close();
        }
    }
}
