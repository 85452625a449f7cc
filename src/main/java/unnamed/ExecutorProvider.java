package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public abstract class ExecutorProvider {
    public static Executor getMainExecutor(Context context) {
        // Context.getMainExecutor needs API 28. Its tasks run on the main thread.
        return context.getMainExecutor();
    }
}
