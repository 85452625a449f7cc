package unnamed;

/**
 * The sessions component as ColorQuantizer kind 18 builds it from its five parts.
 */
public class SessionService {
    public final SessionSettings settings;
    public final InstallationsApi installations;
    public final SessionTimer timer;
    public final SessionStore store;
    public final SessionDispatcher dispatcher;

    public SessionService(SessionSettings settings, InstallationsApi installations, SessionTimer timer,
            SessionStore store, SessionDispatcher dispatcher) {
        this.settings = settings;
        this.installations = installations;
        this.timer = timer;
        this.store = store;
        this.dispatcher = dispatcher;
    }
}
