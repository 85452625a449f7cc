package unnamed;

/**
 * Told by its text watcher (SwitchTextWatcher kind 2) after its input text changed.
 */
public interface InputHandler {
    void onInputChanged();
}
