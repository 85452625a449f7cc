package unnamed;

/** The handler CompatUtils.currentDispatcher holds; no caller uses a member through it. */
public interface FailureHandler {
}
