package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Where a transport's extras say to upload: an endpoint and, optionally, an API key. The extras
 * hold "1$" followed by the endpoint, a backslash and the key.
 */
public final class UploadTarget {
    /** The encodings a transport to such a target accepts. */
    public static final Set ENCODINGS = new HashSet(Arrays.asList(new Encoding("proto"), new Encoding("json")));
    public final String endpoint;
    public final String token;

    public UploadTarget(String endpoint, String token) {
        this.endpoint = endpoint;
        this.token = token;
    }

    public static UploadTarget parse(byte[] extras) {
        String text = new String(extras, Charset.forName("UTF-8"));
        if (!text.startsWith("1$")) {
            throw new IllegalArgumentException("Version marker missing from extras");
        }
        String[] parts = text.substring(2).split("\\\\", 2);
        if (parts.length != 2) {
            throw new IllegalArgumentException("Extra is not a valid encoded LegacyFlgDestination");
        }
        String endpoint = parts[0];
        if (endpoint.isEmpty()) {
            throw new IllegalArgumentException("Missing endpoint in CCTDestination extras");
        }
        String token = parts[1];
        return new UploadTarget(endpoint, token.isEmpty() ? null : token);
    }
}
