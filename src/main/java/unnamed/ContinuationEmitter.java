/*
 * Emits a value in one of three ways chosen by kind, with state cast to the type that kind needs:
 * kind 0 resumes a StateMachine, kind 1 feeds a CountdownState's sink, and every other kind passes
 * a ValueEmission to a ChannelCollector. A COROUTINE_SUSPENDED result is returned as is so the
 * caller suspends; in every other case the result is UnitSingleton.INSTANCE.
 */
package unnamed;

public final class ContinuationEmitter implements Emitter {

    public final int kind;
    public final Object state;

    public ContinuationEmitter(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object emit(Object value, ContextHolder continuation) {
        Object result;
        switch (this.kind) {
            case 0: {
                UnitSingleton unit = (UnitSingleton) value;
                StateMachine machine = (StateMachine) this.state;
                Object outcome;
                // The machine is resumed only when the job's current state is not a DeferredSlot;
                // when the state is a DeferredSlot, or when resume does not suspend, Unit is
                // returned.
                if (!(machine.job.currentState() instanceof DeferredSlot) && (outcome = StateMachine.resume(machine, true, continuation)) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                } else {
                    return UnitSingleton.INSTANCE;
                }
            }
            case 1: {
                CountdownState countdown = (CountdownState) this.state;
                countdown.sink.send(value);
                // While the atomic count stays above zero after the decrement, the job must still
                // be active and the call returns. The emission that brings it to zero parks a
                // cancellable waiter in pendingWaiter and suspends until something resumes it.
                if (CountdownState.remainingCount.decrementAndGet(countdown) > 0L) {
                    ActionDispatcher.ensureActive(countdown.job);
                    return UnitSingleton.INSTANCE;
                } else {
                    CallbackHolder cancellable = new CallbackHolder(1, ProviderUtils.interceptedContinuation(continuation));
                    cancellable.initCancellability();
                    CountdownState.pendingWaiter.set(countdown, cancellable);
                    result = cancellable.getResult();
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    } else {
                        return UnitSingleton.INSTANCE;
                    }
                }
            }
            default: {
                ValueEmission emission = (ValueEmission) value;
                ChannelCollector collector = (ChannelCollector) this.state;
                emission.getClass();
                collector.lastEmission = emission;
                // needsReset is cleared before reset runs, so one request causes exactly one reset
                // before the dispatch.
                if (collector.needsReset) {
                    collector.needsReset = false;
                    collector.reset();
                }
                result = ChannelCollector.dispatch(collector, emission.payload.value, EmitMode.GENERAL, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                } else {
                    return UnitSingleton.INSTANCE;
                }
            }
        }
    }
}
