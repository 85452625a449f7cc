package unnamed;

/** Supplies the proxy selector that network calls use. */
public interface ProxySelectorProvider {
    Object get();
}
