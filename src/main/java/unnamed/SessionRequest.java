/*
 * Bundles a Message2 config with its session id, a listener view and a new Logger2 for each
 * request.
 */
package unnamed;

public final class SessionRequest {
    public final Message2 config;
    public final String sessionId;
    public final WindowContainerView listener;
    public final Logger2 pendingQueue;

    public SessionRequest(Message2 config, WindowContainerView listener) {
        this.config = config;
        // The session id is read once here, so later changes to the config are not reflected.
        this.sessionId = config.getSessionId();
        this.listener = listener;
        BackupUtils2.getEditStateName(config.type);

        pendingQueue = new Logger2();
    }
}
