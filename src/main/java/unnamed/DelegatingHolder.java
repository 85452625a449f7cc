/*
 * Carries one TokenService reference, set once in the constructor, with no behavior of its own.
 */
package unnamed;

public final class DelegatingHolder {
    public final TokenService delegate;

    public DelegatingHolder(TokenService tokenService) {
        this.delegate = tokenService;
    }
}
