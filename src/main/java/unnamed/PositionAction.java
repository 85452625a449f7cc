package unnamed;

import java.util.function.Consumer;

/** The app picked for a retro shortcut slot (DialogClickListener's reselect) goes into that slot. */
public final class PositionAction implements Consumer<String> {
    public final int slot;
    public final SettingsPage page;

    public PositionAction(int slot, SettingsPage page) {
        this.slot = slot;
        this.page = page;
    }

    @Override
    public void accept(String packageName) {
        page.setRetroShortcut(slot, packageName);
    }
}
