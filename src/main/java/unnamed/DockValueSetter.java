package unnamed;

import java.util.function.IntConsumer;

/** Stores the dock rows of form 2 (kind 0) or form 3 (kind 1) on the settings page. */
public final class DockValueSetter implements IntConsumer {
    public final DockSettingsFragment fragment;
    public final int kind;

    public DockValueSetter(DockSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(int value) {
        if (kind == 0) {
            fragment.collapsedRow = value;
        } else {
            fragment.formRows = value;
        }
    }
}
