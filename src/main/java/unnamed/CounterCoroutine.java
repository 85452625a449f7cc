/*
 * Coroutine body that reads or increments a native shared counter and returns the value as an
 * Integer. Mode 0 reads the current value, and any other mode increments and returns the new
 * value. invoke builds a fresh instance through create and runs its invokeSuspend with Unit. The
 * counter address is fetched from the owner's counterHandle on each run.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import androidx.datastore.core.NativeSharedCounter;

public final class CounterCoroutine extends SuspendBlock implements Function2 {
    public final int mode;
    public final CoroutineOwner owner;

    public CounterCoroutine(CoroutineOwner owner, Continuation continuation, int mode) {
        // Arity 2 matches the two arguments invoke receives, the producer scope and the
        // continuation.
        super(2, continuation);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final ContextHolder create(Object obj, ContextHolder continuation) {
        // Any mode other than 0 is stored as 1 in the copy, which still takes the increment
        // branch.
        switch (this.mode) {
            case 0:
                return new CounterCoroutine(this.owner, (Continuation) continuation, 0);
            default:
                return new CounterCoroutine(this.owner, (Continuation) continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        ProducerScope producerScope = (ProducerScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (mode) {
            case 0:
                return ((CounterCoroutine) create(producerScope, continuation)).invokeSuspend(unit);
            default:
                return ((CounterCoroutine) create(producerScope, continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NativeSharedCounter nativeSharedCounter = SharedCounterHandle.counter;
        ResultChecks.throwOnFailure(obj);
        switch (this.mode) {
            case 0:
                return new Integer(nativeSharedCounter.nativeGetCounterValue(((SharedCounterHandle) this.owner.counterHandle.getValue()).address));
            default:
                return new Integer(nativeSharedCounter.nativeIncrementAndGetCounterValue(((SharedCounterHandle) this.owner.counterHandle.getValue()).address));
        }
    }
}
