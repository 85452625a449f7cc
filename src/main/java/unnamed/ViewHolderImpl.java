/*
 * Passes its config to ViewHolderBase and adds one shared ActionFlags built from 8.
 */
package unnamed;

public final class ViewHolderImpl extends ViewHolderBase {
    public static final ActionFlags DEFAULT_BUFFER = new ActionFlags(8);

    public ViewHolderImpl(ViewHolderConfig viewHolderConfig) {
        super(viewHolderConfig);
    }
}
