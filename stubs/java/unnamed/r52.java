package unnamed;

/**
 * Stand-in for Firebase Sessions' sessions component, looked up in the app instance's components
 * (Logger5.refreshSharedSession). Firebase Sessions is not served here (FirebaseSessionsRegistrar
 * is its device-only stand-in), so nothing registers one.
 */
public interface r52 {
}
