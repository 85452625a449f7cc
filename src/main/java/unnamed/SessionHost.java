package unnamed;

/**
 * The owner of a session that DeferredCallback ends: its controller is told to drop the session
 * (setSession(null)). Nothing builds a DeferredCallback with a SessionHost yet.
 */
public final class SessionHost {
    public final Controller controller;

    public SessionHost(Controller controller) {
        this.controller = controller;
    }

    /** Keeps the current session; null clears it. */
    public interface Controller {
        void setSession(Object session);
    }
}
