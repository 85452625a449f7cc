package unnamed;

/**
 * A part of ConfigService: the remote config component's background executor. The component only holds it.
 */
public final class ConfigExecutor {
}
