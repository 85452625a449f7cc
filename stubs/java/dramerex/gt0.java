package dramerex;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Stand-in for the ads SDK's step that a cancelled page-loaded delay runs: it drops the pending
 * delays and re-checks the page-loaded state. The ads SDK is not rebuilt.
 */
public class gt0 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final lt0 delay;

    public gt0(lt0 delay, Continuation<? super Unit> completion) {
        this.delay = delay;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        delay.j.set(0);
        delay.f();
        return Unit.INSTANCE;
    }
}
