package dramerex;

import unnamed.FunctionBase;
import unnamed.TaskHandle;
import unnamed.Transformer;
import unnamed.Unit;

/**
 * One-argument function that releases the given TaskHandle and returns Unit; the argument must be
 * a TaskHandle.
 */
public final class TaskRunner extends FunctionBase implements Transformer {
    public static final TaskRunner INSTANCE = new TaskRunner();

    public TaskRunner() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        TaskHandle p0 = (TaskHandle) obj;
        p0.release();
        return Unit.INSTANCE;
    }
}
