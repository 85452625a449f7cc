package unnamed;

/**
 * The style editor's access gate: accessFlag[0] is raised once a rewarded ad granted the editor,
 * and updateState then has the editor re-apply its locked or unlocked state (onStateChanged).
 */
public final class StyleEditController {
    public final Object accessFlag = new boolean[1];
    public Runnable onStateChanged;

    public void updateState() {
        if (onStateChanged != null) {
            onStateChanged.run();
        }
    }
}
