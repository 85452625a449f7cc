package unnamed;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * URLStreamHandlerFactory implementation that returns null for every protocol, so the default
 * handlers are used.
 */
public final class NullUrlStreamHandlerFactory implements URLStreamHandlerFactory {

    @Override
    public final URLStreamHandler createURLStreamHandler(String protocol) {
        // Null makes URL fall back to its built-in handler for this protocol.
        return null;
    }
}
