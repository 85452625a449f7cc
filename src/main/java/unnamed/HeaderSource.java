package unnamed;

import java.util.Map;

/**
 * The HTTP headers to send with one image request, name to value.
 */
public interface HeaderSource {
    Map<String, String> getHeaders();
}
