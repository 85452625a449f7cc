package unnamed;

/**
 * A home page that sets itself up once the launcher starts.
 */
public interface OnboardingPageListener {
    void onInitialize();
}
