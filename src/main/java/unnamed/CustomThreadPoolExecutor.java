/*
 * A ThreadPoolExecutorBase whose only addition is passing the given ThreadFactory to the
 * superclass.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class CustomThreadPoolExecutor extends ThreadPoolExecutorBase {

    public CustomThreadPoolExecutor(ThreadFactory factory) {
        super(factory);
    }
}
