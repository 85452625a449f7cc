package unnamed;

/** The service MiscUtils keeps a cached reference to (cachedService); it is only ever cleared, never set or read. */
public final class SharedService {
}
