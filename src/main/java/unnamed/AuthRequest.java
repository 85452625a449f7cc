package unnamed;

/**
 * A request to confirm the user: the prompt's texts, the mode (0 tries the stronger biometrics
 * first, 1 skips them, 2 goes straight to the screen lock) and the callback told of success.
 */
public final class AuthRequest {
    public final AuthCallback callback;
    public int mode;
    public String title;
    public String subtitle;
    public String description;
    public String negativeButtonText;

    public AuthRequest(AuthCallback callback) {
        this.callback = callback;
    }
}
