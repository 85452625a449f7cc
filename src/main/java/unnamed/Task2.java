package unnamed;

/** Told when the widget manager has reloaded its widgets (LauncherWidgetManager.updateListeners). */
public interface Task2 {
    void onWidgetsReloaded();
}
