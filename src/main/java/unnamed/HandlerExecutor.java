/*
 * Executor that routes each runnable by the type code chosen at construction. Code 1 posts to the
 * handler held by an EvalContext target. Code 2 runs on the scheduled executor of the target's
 * component context. Every other code posts to the MainHandler stored in target. The no-argument
 * constructor binds to the main looper with code 3, and the Looper constructor uses code 0.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final int type;
    public final Object target;

    public HandlerExecutor() {
        this.type = 3;
        this.target = new MainHandler(Looper.getMainLooper(), 1);
    }

    @Override
    public final void execute(final Runnable runnable) {
        int type = this.type;
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    ((MainHandler) this.target).post(runnable);
                }
                else {
                    ScheduledExecutor scheduler = ((ComponentContext2) ((ExecutorProvider) this.target).context).executor;
                    ComponentContext2.checkInitialized(scheduler);
                    scheduler.execute(runnable);
                }
            }
            else {
                ((Handler) ((EvalContext) this.target).handler).post(runnable);
            }
        }
        else {
            ((MainHandler) this.target).post(runnable);
        }
    }

    /**
     * target must match the code: a MainHandler for codes other than 1 and 2, or the casts in
     * execute fail.
     */
    public HandlerExecutor(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public HandlerExecutor(Looper looper) {
        this.type = 0;
        this.target = new MainHandler(looper, 4);
    }
}
