package unnamed;

/**
 * A mode's entry in ModeHomeScreenPreviewView.pluginRegistry, put there by the mode's handler
 * when its class initializes. kind picks the ModeHomeScreenController preview the mode gets
 * (0 to 2; any other kind gets the generic preview 4).
 */
public final class ModePluginEntry {
    public final int kind;

    public ModePluginEntry(int kind) {
        this.kind = kind;
    }
}
