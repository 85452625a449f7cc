package unnamed;

import java.util.function.IntSupplier;

/** Reads the dock rows of form 2 (kind 0) or form 3 (kind 1) that the settings page holds. */
public final class DockValueSupplier implements IntSupplier {
    public final DockSettingsFragment fragment;
    public final int kind;

    public DockValueSupplier(DockSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public int getAsInt() {
        return kind == 0 ? fragment.collapsedRow : fragment.formRows;
    }
}
