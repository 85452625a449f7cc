/*
 * A final subclass of dramerex.pp0 whose only member forwards its rp0 argument to the superclass
 * constructor.
 */
package unnamed;

public final class AdsSdkWrapper extends dramerex.pp0 {
    public AdsSdkWrapper(dramerex.rp0 rp) {
        super(rp);
    }
}
