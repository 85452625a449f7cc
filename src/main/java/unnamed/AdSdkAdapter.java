/*
 * Final subclass of dramerex.pp0 that only passes its request options to the superclass
 * constructor.
 */
package unnamed;

public final class AdSdkAdapter extends dramerex.pp0 {

    public AdSdkAdapter(dramerex.rp0 requestOptions) {
        super(requestOptions);
    }
}
