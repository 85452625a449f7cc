package unnamed;

/**
 * Part of the consent stand-in: the configuration a consent handler set is built with. No code
 * reads anything from it yet; no consent server is rebuilt.
 */
public final class ConsentConfig {
}
