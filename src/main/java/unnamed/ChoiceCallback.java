package unnamed;

/**
 * Told which key the user picked in a choice dialog.
 */
public interface ChoiceCallback {
    void onChosen(String key);
}
