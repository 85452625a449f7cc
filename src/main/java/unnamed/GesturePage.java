package unnamed;

/** A page whose gesture layout (the launcher's workspace) takes the back-gesture switch. */
public interface GesturePage {
    LauncherFragment getGestureLayout();
}
