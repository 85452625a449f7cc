package unnamed;

public final class IdentityInterceptor implements Transformer2 {

    @Override
    public final Element transform(Element result) {
        // Returns the element unchanged, so it adds no transformation.
        return result;
    }
}
