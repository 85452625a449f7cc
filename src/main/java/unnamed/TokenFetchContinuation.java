/*
 * On resume, keeps the value, sets the top bit of stateBits and calls fetchToken again with null
 * and itself. collector and savedValue are fields, kept between calls.
 */
package unnamed;

public final class TokenFetchContinuation extends ContinuationBase {
    
    public final TokenFetcher owner;
    public int stateBits;
    public Object result;
    public FlowCollector collector;
    public Object savedValue;

    public TokenFetchContinuation(TokenFetcher owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        stateBits |= Integer.MIN_VALUE;

        return owner.fetchToken(null, this);
    }
}
