package callback;

/**
 * A one-shot callback run when an action, animation or load has finished (panels, dialogs,
 * page moves, widget creation).
 */
public interface ActionCallback {
    void onAction();
}
