package unnamed;

/**
 * What the shared studio switch panel knows about the launcher studio: its mode (2 is studio
 * mode, the only one in which the panel may show), the source it was opened from, the launcher
 * settings it applies to (null until known) and the stage it was built for.
 */
public final class StudioState {
    public final int mode;
    public final int source;
    public final Object launcher;
    public final int stage;

    public StudioState(int mode, int source, LauncherSettings4 launcher, int stage) {
        this.mode = mode;
        this.source = source;
        this.launcher = launcher;
        this.stage = stage;
    }
}
