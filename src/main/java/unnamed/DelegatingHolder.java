package unnamed;

public final class DelegatingHolder implements ServiceBinding {
    public final TokenService delegate;

    public DelegatingHolder(TokenService tokenService) {
        this.delegate = tokenService;
    }
}
