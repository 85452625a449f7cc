package unnamed;

import java.io.IOException;

/**
 * Downloads an icon's encoded image bytes from its url.
 */
public interface IconFetcher {
    byte[] fetch(String url) throws IOException;
}
