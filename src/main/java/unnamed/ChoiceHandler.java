package unnamed;

import java.util.function.IntConsumer;

/**
 * The pick of a terminal settings choice dialog. Kind 1 is the font dialog: option 0 is the
 * monospaced font, option 1 the preset font (the value TerminalSettings.usesPresetFont reads as
 * the preset). A changed value is stored and the rows' descriptions are refreshed.
 */
public final class ChoiceHandler implements IntConsumer {
    public final int kind;
    public final CliConfigFragment fragment;
    public final TerminalSettings settings;

    public ChoiceHandler(int kind, CliConfigFragment fragment, TerminalSettings settings) {
        this.kind = kind;
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public final void accept(int index) {
        if (kind != 1) {
            return;
        }
        boolean preset = index == 1;
        if (preset == settings.usesPresetFont()) {
            return;
        }
        settings.font.setValue(preset ? "" : "mono");
        fragment.refreshSummaries();
    }
}
