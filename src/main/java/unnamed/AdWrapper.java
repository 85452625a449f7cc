/*
 * Passes an AdRequestContext to its superclass constructor and adds nothing else.
 */
package unnamed;

public final class AdWrapper extends dramerex.hm {
    public AdWrapper(AdRequestContext adRequestContext) {
        super(adRequestContext);
    }
}
