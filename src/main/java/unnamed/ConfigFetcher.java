package unnamed;

/**
 * A part of ConfigService: the remote config component's fetcher. The component only holds it.
 */
public final class ConfigFetcher {
}
