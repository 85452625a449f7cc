package unnamed;

/** The base type of a transport request's Android device details (AndroidClientInfo). */
public abstract class AbstractClientInfo {
}
