/*
 * Packs five suspend bodies into one Function2 class, chosen by switching_field. invoke casts its
 * two arguments, makes a fresh instance with the same selector and the given continuation, then
 * runs its invokeSuspend. invokeSuspend checks the resumed value and returns Unit for selectors 0,
 * 1 and 4, a new AdMessage with flag bit 4 set for 2, or the default AdDetails for 3.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import dramerex.AdDetails;
import dramerex.AdMessage;

public final class AdCoroutine extends SuspendBlock implements Function2 {
    /**
     * Body selector from 0 to 4; each switch here sends any other value to the same branch as 4.
     */
    public final int switching_field;

    public AdCoroutine(int i, Continuation continuation, int switching_field) {
        super(i, continuation);
        this.switching_field = switching_field;
    }

    @Override
    public final ContextHolder create(Object obj, ContextHolder completion) {
        Continuation continuation = (Continuation) completion;
        // The obj argument is ignored; only the selector and the completion are carried into the
        // new instance.
        switch (switching_field) {
            case 0:
                return new AdCoroutine(2, continuation, 0);
            case 1:
                return new AdCoroutine(2, continuation, 1);
            case 2:
                return new AdCoroutine(2, continuation, 2);
            case 3:
                return new AdCoroutine(2, continuation, 3);
            default:
                return new AdCoroutine(2, continuation, 4);
        }
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (switching_field) {
            case 0:
                Emitter flowCollectorSink = (Emitter) p0;
                Continuation continuation = (Continuation) p1;
                // Case 0 runs the new instance's body but returns Unit whatever that body yields.
                Unit unit = Unit.INSTANCE;
                ((AdCoroutine) create(flowCollectorSink, continuation)).invokeSuspend(unit);
                return unit;
            case 1:
                Unit unit2 = (Unit) p0;
                Continuation continuation2 = (Continuation) p1;
                new AdCoroutine(2, continuation2, 1);
                Unit unit3 = Unit.INSTANCE;
                ResultChecks.throwOnFailure(unit3);
                return unit3;
            case 2:
                AdMessage adMessage = (AdMessage) p0;
                Continuation continuation3 = (Continuation) p1;
                // Cases 2 and 3 ignore the received message and return the new body's result
                // directly.
                return new AdCoroutine(2, continuation3, 2).invokeSuspend(Unit.INSTANCE);
            case 3:
                AdDetails adDetails = (AdDetails) p0;
                Continuation continuation4 = (Continuation) p1;
                return new AdCoroutine(2, continuation4, 3).invokeSuspend(Unit.INSTANCE);
            default:
                Unit unit4 = (Unit) p0;
                Continuation continuation5 = (Continuation) p1;
                new AdCoroutine(2, continuation5, 4);
                Unit unit5 = Unit.INSTANCE;
                ResultChecks.throwOnFailure(unit5);
                return unit5;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (switching_field) {
            case 0:
                ResultChecks.throwOnFailure(obj);
                return Unit.INSTANCE;
            case 1:
                ResultChecks.throwOnFailure(obj);
                return Unit.INSTANCE;
            case 2:
                ResultChecks.throwOnFailure(obj);
                MessageBuilder4 builder = AdMessage.newBuilder();
                // copyOnWrite runs before builder.instance is read, so the flag change below is
                // made on the builder's current instance.
                builder.copyOnWrite();
                AdMessage message = (AdMessage) builder.instance;
                // ORs in bit 4 and keeps the other bits: flags 1 becomes 5, flags 6 stays 6.
                AdMessage.setFlags(message, AdMessage.getFlags(message) | 4);
                AdMessage.applyFlag(message);
                GeneratedMessage2 result = builder.build();
                ((AdMessage) result).getClass();
                // The getClass() call above throws NullPointerException on a null build result
                // before it is returned.
                return (AdMessage) result;
            case 3:
                ResultChecks.throwOnFailure(obj);
                AdDetails result2 = AdDetails.getDefaultInstance();
                // Throws NullPointerException if getDefaultInstance returned null.
                result2.getClass();
                return result2;
            default:
                ResultChecks.throwOnFailure(obj);
                return Unit.INSTANCE;
        }
    }
}
