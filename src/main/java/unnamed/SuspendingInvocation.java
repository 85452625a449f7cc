/*
 * Runs a function on this object's payload. The suspension marker passes through unchanged, and
 * any other result becomes Unit.
 */
package unnamed;

import dramerex.Payload;

public interface SuspendingInvocation extends BaseSuspendable {
    default Object invokeWithContinuation(BinaryAction function, SuspendContinuation3 continuation) {
        Object invoke = function.invoke(getPayload(), continuation);
        if (invoke == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return invoke;
        }
        return Unit.INSTANCE;
    }

    Payload getPayload();
}
