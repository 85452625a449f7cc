/*
 * Holds two shared TokenRequest constants, NONE and PENDING, both built with the value 8.
 */
package unnamed;

public abstract class LoadState {
    public static final TokenRequest NONE = new TokenRequest("NONE", 8);
    public static final TokenRequest PENDING = new TokenRequest("PENDING", 8);
}
