/*
 * Subclass of pp0 that passes its rp0 context straight to the superclass.
 */
package unnamed;

public final class SafeCallbackWrapper extends dramerex.pp0 {

    public SafeCallbackWrapper(dramerex.rp0 sdkContext) {
        super(sdkContext);
    }
}
