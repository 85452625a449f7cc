/*
 * Resume state for ResultFetcher.fetchResult. Each resume stores the result, marks label and
 * re-enters fetchResult with this object.
 */
package unnamed;

public final class ContinuationWrapper2 extends ContinuationBase {
    public Object result;
    public int label;
    public final ResultFetcher owner;

    public ContinuationWrapper2(ResultFetcher owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as resumed. A suspended value passes through
        // unchanged; any other value is wrapped in a ResultValue.
        this.label |= Integer.MIN_VALUE;
        Object fetched = ResultFetcher.fetchResult(this.owner, this);
        if (fetched == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetched;
        }
        return new ResultValue(fetched);
    }
}
