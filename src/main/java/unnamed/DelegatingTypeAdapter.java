/*
 * A JsonAdapter whose subclasses must name, through getDelegate, the JsonAdapter they hand work
 * to.
 */
package unnamed;

public abstract class DelegatingTypeAdapter extends JsonAdapter {
    public abstract JsonAdapter getDelegate();
}
