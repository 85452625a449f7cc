package unnamed;

import java.util.function.IntConsumer;

/**
 * The pick of the Metro action center's text-lines dialog (kind 0): option i means i + 1 lines.
 * A changed value is stored, then the row's description and the preview are refreshed.
 */
public final class ActionCenterListener implements IntConsumer {
    public final SettingsPage page;
    public final int current;
    public final MetroSettings prefs;
    public final int kind;

    public ActionCenterListener(SettingsPage page, int current, MetroSettings prefs, int kind) {
        this.page = page;
        this.current = current;
        this.prefs = prefs;
        this.kind = kind;
    }

    @Override
    public final void accept(int index) {
        int lines = index + 1;
        if (lines == current) {
            return;
        }
        prefs.actionCenterTextLines.setValue(lines);
        page.updateDescText();
        page.updateActionCenterPreview();
    }
}
