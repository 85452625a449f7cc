package unnamed;

/**
 * The services that the host hands the launcher: entry requests and lookups by type.
 */
public interface LauncherServices {
    EntryRequestHandler getRequestHandler();

    Object resolve(Class type);
}
