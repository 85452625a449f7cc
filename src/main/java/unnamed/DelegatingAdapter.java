/*
 * Final subclass of pp0 that only forwards its request options to the parent constructor.
 */
package unnamed;

public final class DelegatingAdapter extends dramerex.pp0
{
    public DelegatingAdapter(final dramerex.rp0 requestOptions) {
        super(requestOptions);
    }
}
