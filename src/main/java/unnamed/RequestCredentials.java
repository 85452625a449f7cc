/*
 * Declares one abstract step that applies request metadata, given an executor and handler.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class RequestCredentials {
    public abstract void applyRequestMetadata(RequestDetails requestDetails, Executor executor, EventHandler eventHandler);
}
