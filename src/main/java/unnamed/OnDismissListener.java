package unnamed;

/**
 * Receives the end of the launcher introduction: ClickHandler3 hands the dismissal to it when onboarding completes.
 */
public interface OnDismissListener {
}
