/*
 * Deferred action on an AccentColorPicker. Type 0 disables the color provider's entry at position
 * 0 and then refreshes the picker's selection; any other type binds a new ColorPickerAction of
 * kind 0 for the same picker at the provider's current position.
 */
package unnamed;

/** Runs one of two deferred actions on an {@link AccentColorPicker}, chosen by {@code type}. */
public final class ForwardingRunnable implements Runnable {

    public final int type;
    public final AccentColorPicker target;

    public ForwardingRunnable(final AccentColorPicker target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                target.colorProvider.setEnabledAt(0, false);
                target.updateSelection();
                break;
            }

            default: {
                final ItemSelectionCallback colorProvider = target.colorProvider;
                colorProvider.bindItem(colorProvider.position(), new ColorPickerAction(0, target));
                break;
            }
        }
    }
}
