package unnamed;

/**
 * State of one shown prompt: the settings key under which its confirmation is stored, the
 * callback that gets its events and results (made on first use), and whether it is busy.
 */
public class PromptState {
    public String key;
    public PromptCallback callback;
    public boolean busy;

    public PromptState() {
    }

    public PromptState(String key) {
        this.key = key;
    }
}
