package unnamed;

/**
 * Shows a search hint; SwitchClickListener kind 20 asks for it once the session is ready.
 */
public interface HintController {
    void showHint();
}
