/*
 * Final subclass of pp0 that only passes its rp0 options to super.
 */
package unnamed;

public final class SdkWrapper extends dramerex.pp0 {
    public SdkWrapper(final dramerex.rp0 requestOptions) {
        super(requestOptions);
    }
}
