/*
 * Builds a response for a request: with an upstream transform, that transform's response is
 * wrapped together with this one; without it, an empty response tied to this transform results.
 */
package unnamed;

public final class ChainedTransform extends TransformBase {
    public final TransformBase upstream;
    public final SourceHolder3 source;

    public ChainedTransform(SourceHolder3 source, TransformBase upstream) {
        this.source = source;
        this.upstream = upstream;
    }

    @Override
    public final MathUtils createResponse(RequestContext2 requestContext, RequestParams keySpec) {
        if (this.upstream != null) {
            return new WrappedResponse(this.upstream.createResponse(requestContext, keySpec), this);
        }

        return new EmptyResponse(this);
    }
}
