package unnamed;

/**
 * The launcher as its pages, panels and dialogs reach it: its model, its workspace page and the
 * overlay dialogs are shown in. BaseLauncherActivity is the launcher that implements it.
 */
public interface LauncherHost {
    LauncherModel getLauncherModel();

    LauncherFragment getWorkspace();

    /** Shows the dialog in the launcher's overlay layer. */
    void attachToLauncher(CommonDialog dialog);

    /** The page the launcher shows now: its workspace fragment. */
    default LauncherFragment getCurrentPage() {
        return getWorkspace();
    }
}
