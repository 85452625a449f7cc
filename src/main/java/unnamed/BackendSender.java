package unnamed;

import java.io.IOException;

/**
 * Sends one request to the backend and returns its status, redirect URL and requested wait.
 */
public interface BackendSender {
    HttpResult send(BackendRequest request) throws IOException;
}
