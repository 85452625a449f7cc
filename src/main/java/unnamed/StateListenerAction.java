package unnamed;

/** A state-listener role ExceptionFactory takes on; no member of it is called. */
public interface StateListenerAction {
}
