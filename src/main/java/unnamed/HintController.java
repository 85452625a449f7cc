package unnamed;

/**
 * Shows its hint once the session it waits for is ready (SwitchClickListener kind 20).
 */
public interface HintController {
    void showHint();
}
