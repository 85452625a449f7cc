package unnamed;

import android.content.Context;

/**
 * Stand-in for the analytics measurement runtime: the one measurement component of the process
 * (ComponentContext2), made on first use with its log module. Nothing is measured or sent; the
 * measurement service's wakeful-intent bookkeeping logs through it.
 */
public final class MeasurementRuntime {
    private static volatile ComponentContext2 instance;

    private MeasurementRuntime() {
    }

    /** The component; the init parameters, time and flags of the real runtime are not used. */
    public static ComponentContext2 getInstance(Context context, Object initParams, Long initTime, Object initFlags) {
        ComponentContext2 component = instance;
        if (component == null) {
            synchronized (MeasurementRuntime.class) {
                component = instance;
                if (component == null) {
                    component = new ComponentContext2(context.getApplicationContext());
                    LogService log = new LogService(component);
                    component.logger = log;
                    component.log = log;
                    component.logService = log;
                    instance = component;
                }
            }
        }
        return component;
    }
}
