/*
 * Passes the given message straight to the TaskBase2 constructor and adds no behaviour of its own.
 */
package unnamed;

public final class ProxyWrapper extends TaskBase2 {

    public ProxyWrapper(GeneratedMessage2 message) {
        super(message);
    }
}
