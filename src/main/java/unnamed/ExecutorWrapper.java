package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs each task wrapped in a {@link TaskWrapper}, either on a given {@link Executor} or on the
 * executor of another {@link CliController}, depending on type.
 */
public final class ExecutorWrapper implements Executor {
    public final int type;
    public final CliController outer;
    public final Object target;

    public ExecutorWrapper(CliController outer, Object target, int type) {
        this.type = type;
        this.outer = outer;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        int type = this.type;
        Object target = this.target;
        CliController outer = this.outer;
        // Type 0 treats target as an Executor. Any other type treats it as a CliController and
        // uses its executor. A target of the wrong type throws ClassCastException.
        switch (type) {
            case 0: {
                ((Executor) target).execute(new TaskWrapper(outer, runnable, 0));
                break;
            }
            default: {
                ((CliController) target).executor.execute(new TaskWrapper(outer, runnable, 1));
                break;
            }
        }
    }
}
