package unnamed;

/**
 * Shows a search hint; SwitchClickListener kind 20 asks for it once the session is ready, and
 * ToolbarActionListener kind 13 hides it when the desk does not enter its search state.
 */
public interface HintController {
    void showHint();

    void hide();
}
