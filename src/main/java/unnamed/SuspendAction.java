/*
 * Suspendable step with two modes chosen by kind. create copies this step with the same payload
 * and kind onto a new ContextHolder, and invoke creates such a copy and runs its invokeSuspend
 * with Unit. Kind 0 carries an Event; kind 1 returns its StateSnapshot payload.
 */
package unnamed;

import java.util.Objects;

public final class SuspendAction extends SuspendBlock implements FoldOperation {
    public final int kind;
    public final Object payload;

    public SuspendAction(Object payload, ContextHolder completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final ContextHolder create(Object obj, ContextHolder contextHolder) {
        // The copy is built from this step's own payload; the obj argument is not used.
        switch (this.kind) {
            case 0:
                return new SuspendAction((Event) this.payload, contextHolder, 0);
            default:
                return new SuspendAction((StateSnapshot) this.payload, contextHolder, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        UnitSingleton unit = UnitSingleton.INSTANCE;
        switch (kind) {
            // Kind 0 always returns Unit, whatever the copy's invokeSuspend gives; kind 1 returns
            // the copy's result.
            case 0:
                ((SuspendAction) create((EventData) obj, (ContextHolder) obj2)).invokeSuspend(unit);
                return unit;
            default:
                return ((SuspendAction) create((StateSnapshot) obj, (ContextHolder) obj2)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Object obj2 = this.payload;
        switch (i) {
            case 0:
                // Each branch first passes the incoming result to throwIfFailed before touching
                // the payload.
                LauncherUtils2.throwIfFailed(obj);
                Event event = (Event) obj2;
                androidx.work.Logger.get();
                Objects.toString(event);
                return UnitSingleton.INSTANCE;
            default:
                LauncherUtils2.throwIfFailed(obj);
                return (StateSnapshot) obj2;
        }
    }
}
