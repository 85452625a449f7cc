package unnamed;

/** The parameters of a product details query: the checked product list request (its target). */
public final class InteractionPayload {
    public final ActionHandler request;

    public InteractionPayload(ActionHandler request) {
        this.request = request;
    }
}
