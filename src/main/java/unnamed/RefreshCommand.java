/*
 * refresh calls copyOnWrite before passing the builder's instance to
 * ConfigRefresher.refreshConfig.
 */
package unnamed;

public final class RefreshCommand extends MessageBuilder4 {

    public final void refresh() {
        copyOnWrite();
        ConfigRefresher.refreshConfig((ConfigRefresher) instance);
    }

    public RefreshCommand(MessageBase impl) {
        super(impl);
    }
}
