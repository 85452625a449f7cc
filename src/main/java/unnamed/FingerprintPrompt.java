package unnamed;

/**
 * Shows the fingerprint dialog that guards an action.
 */
public interface FingerprintPrompt {
    void showFingerprintDialog();
}
