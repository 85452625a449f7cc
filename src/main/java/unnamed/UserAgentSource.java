package unnamed;

/**
 * The user agent of the registered library versions (VersionPublisher).
 */
public interface UserAgentSource {
    String getUserAgent();
}
