package unnamed;

/**
 * Stand-in for Play services' client settings (play-services-base is no dependency here): what a
 * service client is built with; the session id is unset unless a caller sets it.
 */
public final class ClientConfig {
    public Object sessionId;
}
