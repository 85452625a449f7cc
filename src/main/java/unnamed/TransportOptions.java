package unnamed;

/** The installations API a messaging client is handed; the client only keeps it. */
public final class TransportOptions {
}
