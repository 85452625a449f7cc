/*
 * A two-argument suspend block that enables or disables WorkManager's RescheduleReceiver component
 * according to a Boolean. invoke builds a fresh block through create, which stores the Boolean in
 * enabled, and runs invokeSuspend on it right away. The receiver's state is therefore set before
 * invoke returns Unit, and invokeSuspend first rethrows any failure result passed to it.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

public final class RescheduleWorkerEffect extends CoroutineBlock implements BinaryAction {
    public final Context context;
    public boolean enabled;

    public RescheduleWorkerEffect(Context context, CoroutineContinuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        RescheduleWorkerEffect rescheduleWorkerEffect = new RescheduleWorkerEffect(this.context, continuation);
        // The Boolean is unboxed here, so a null argument fails before any component state
        // changes.
        rescheduleWorkerEffect.enabled = ((Boolean) obj).booleanValue();
        return rescheduleWorkerEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        bool.booleanValue();
        RescheduleWorkerEffect rescheduleWorkerEffect = (RescheduleWorkerEffect) create(bool, (CoroutineContinuation) obj2);
        UnitSingleton unit = UnitSingleton.INSTANCE;
        rescheduleWorkerEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        boolean z = this.enabled;
        ComponentStateHelper.setComponentEnabled(this.context, RescheduleReceiver.class, z);
        return UnitSingleton.INSTANCE;
    }
}
