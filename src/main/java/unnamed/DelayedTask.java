package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class DelayedTask implements Runnable, Task {

    public final int kind;
    public final Object target;
    public final int version;
    public final int position;

    public DelayedTask(Object target, int version, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.version = version;
        this.position = position;
    }

    @Override
    public final void run() {
        int taskKind = kind;
        int pos = position;
        int ver = version;
        Object owner = target;
        switch (taskKind) {
            default:
                CloudCategoryEntryManager controller = (CloudCategoryEntryManager) owner;
                if (!controller.attached || ver != controller.savedScrollY) {
                    return;
                }
                controller.updateScrollOffset();
                int remaining = pos - 1;
                boolean ready = controller.scrollEnabled;
                if (!ready || ver != controller.savedScrollY) {
                    return;
                }
                if (remaining <= 0) {
                    if (ready) {
                        controller.scrollEnabled = false;
                        controller.layoutPending = false;
                    }
                    return;
                } else {
                    Context hostContext = (Context) controller.context;
                    DelayedTask retry = new DelayedTask(controller, ver, remaining, 2);
                    TaskScheduler handle = TaskScheduler.INSTANCE;
                    TaskScheduler.schedule(retry, DelayPolicy.forContext(hostContext));
                    return;
                }
        }
    }
}
