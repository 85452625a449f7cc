package dramerex;

/**
 * Stand-in for the ads SDK's loaded ad as its background tasks pass it on; no member is used. The
 * ads SDK is not rebuilt.
 */
public class fi {
}
