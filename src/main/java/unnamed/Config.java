package unnamed;

/**
 * The configuration entry that ServiceRegistrarDispatch's (Config) form takes and ignores (that
 * form is always the App Check token kind).
 */
public interface Config {
}
