/*
 * Applying it sends code 8, with null, to the receiver.
 */
package unnamed;

public final class SetFlagCommand extends StateCommand {
    @Override
    public final void apply(CommandReceiver receiver) {
        receiver.dispatch(8, null);
    }
}
