/*
 * Final subclass of dramerex.pp0 that passes its options straight to the parent constructor and
 * adds nothing else.
 */
package unnamed;

public final class AdsSdkWrapper2 extends dramerex.pp0 {
    public AdsSdkWrapper2(dramerex.rp0 requestOptions) {
        super(requestOptions);
    }
}
