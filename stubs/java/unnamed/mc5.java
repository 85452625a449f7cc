package unnamed;

/**
 * Stand-in for Firebase Sessions' shared session repository. Sessions are kept on the device only
 * (FirebaseSessionsRegistrar's stand-in) and reported nowhere, so i (a refresh is due) stays false
 * and b() has no session server to refresh with.
 */
public final class mc5 {
    public boolean i;

    public void b() {
        i = false;
    }
}
