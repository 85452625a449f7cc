package unnamed;

/** The base type of a transport log request's client details (qu). */
public abstract class xk0 {
}
