/*
 * Continuation for a suspended iteration: invokeSuspend saves the resumed value, sets the top bit
 * of state, and passes itself back to IterationSupport.iterate to go on.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation extends ContinuationBase {
    public Iterator<Object> iterator;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the continuation as resumed
        state |= 0x80000000;
        return IterationSupport.iterate(null, this);
    }

    public IteratorContinuation(Continuation continuation) {
        super(continuation);
    }

}
