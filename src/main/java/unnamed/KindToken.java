package unnamed;

/**
 * Marker handed to PreferencesSerializer's one-argument constructor to make the kind-5 instance;
 * it carries nothing.
 */
public final class KindToken {
}
