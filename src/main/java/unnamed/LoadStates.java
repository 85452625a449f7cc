/*
 * Two shared TokenRequest constants, NONE and PENDING, both built with 8.
 */
package unnamed;

public abstract class LoadStates {

    public static final TokenRequest NONE_STATE = new TokenRequest("NONE", 8);
    public static final TokenRequest PENDING_STATE = new TokenRequest("PENDING", 8);
}
