/*
 * Holds an immutable set of load settings: two flags, a mode, an optional Entitlement listener and
 * a label; withLabel builds an enabled, non-silent instance with mode 1 and no listener.
 */
package unnamed;

public final class LoadOptions {
    public final boolean enabled;
    public final boolean silent;
    public final int mode;
    public final Entitlement listener;
    public final String label;
    
    public static LoadOptions withLabel(final String s) {
        return new LoadOptions(true, false, 1, null, s);
    }
    
    public LoadOptions(final boolean enabled, final boolean silent, final int n, final Entitlement listener, final String s) {
        this.enabled = enabled;
        this.silent = silent;
        // A mode of 0 falls back to 6
        int mode;
        // Any other value, negative included, is stored unchanged.
        if ((mode = n) == 0) {
            mode = 6;
        }
        this.mode = mode;
        this.listener = listener;
        this.label = s;
    }
}
