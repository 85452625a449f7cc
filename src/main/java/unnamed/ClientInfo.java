package unnamed;

/** The base type of a transport log request's client details (ClientInfoImpl). */
public abstract class ClientInfo {
}
