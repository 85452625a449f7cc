package unnamed;

import java.util.concurrent.Executor;

public final class DispatcherExecutor2 implements Executor {
    public final dq0 a;

    public DispatcherExecutor2(dq0 dispatcher) {
        this.a = dispatcher;
    }

    // hands the task to the dispatcher when it asks for it, otherwise runs it inline
    @Override
    public final void execute(Runnable runnable) {
        dq0 dispatcher = this.a;
        qg1 context = qg1.a;
        // The check is made for every task with qg1.a.
        if (dispatcher.a0(context)) {
            dispatcher.Y(context, runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public final String toString() {
        return this.a.toString();
    }
}
