package unnamed;

/**
 * The launcher as its pages, panels and dialogs reach it: its model, its workspace page and the
 * overlay dialogs are shown in. BaseLauncherActivity is the launcher that implements it.
 */
public interface LauncherHost {
    // The activity (BaseLauncherActivity) implements these; the other classes listed as
    // LauncherHost (HomeLauncherController, ShortCircuitConverter, ResponseConverter, ClassicalOs)
    // are other roles and have no model, workspace or overlay.
    default LauncherModel getLauncherModel() {
        return null;
    }

    default LauncherFragment getWorkspace() {
        return null;
    }

    /** Shows the dialog in the launcher's overlay layer. */
    default void attachToLauncher(CommonDialog dialog) {
    }

    default void attachToLauncher(DialogView dialog) {
    }

    /** The launcher's services: the event sink its pages send analytics events to. */
    default LauncherEvents getServices() {
        return LauncherEvents.INSTANCE;
    }

    /** The screen the launcher's state is shown on: the launcher itself (BaseLauncherActivity). */
    default LauncherHost getScreenState() {
        return this;
    }

    /** The page the launcher shows now: its workspace fragment. */
    default LauncherFragment getCurrentPage() {
        return getWorkspace();
    }
}
