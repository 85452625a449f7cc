/*
 * A BaseViewHolder built from a HolderConfig, with a shared default factory.
 */
package unnamed;

public final class DeskHolder extends BaseViewHolder {
    public static final AppBridge DEFAULT_FACTORY = new AppBridge(27);

    public DeskHolder(HolderConfig config) {
        super(config);
    }

}
