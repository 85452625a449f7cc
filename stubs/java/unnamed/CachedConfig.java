package unnamed;

/** Stand-in for the User Messaging Platform's cached configuration that its Dagger factory reads from a lazy provider. */
public final class CachedConfig {
}
