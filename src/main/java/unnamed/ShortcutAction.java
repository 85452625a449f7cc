package unnamed;

/** An action of an app's shortcut menu, run when its row is picked (AppActionTask). */
public interface ShortcutAction {
    void execute();
}
