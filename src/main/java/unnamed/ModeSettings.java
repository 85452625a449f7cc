package unnamed;

/** The quiet-time switches GridUtils.resolveMode reads: full mode and partial mode. */
public final class ModeSettings {
    public boolean fullMode;
    public boolean partialMode;
}
