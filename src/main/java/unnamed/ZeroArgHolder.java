/*
 * Subclass of AppHelpers that adds only a public no-argument constructor.
 */
package unnamed;

public final class ZeroArgHolder extends AppHelpers {
    public ZeroArgHolder() {
    }
}
