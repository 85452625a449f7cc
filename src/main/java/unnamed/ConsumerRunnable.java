/*
 * Runnable with two modes. Mode 0 wraps the same holder and consumer in a new mode-1 runnable and
 * runs it inside a LauncherDatabase transaction. Mode 1 hands the consumer a MessageCallback built
 * from the holder's owner, cast to HomeMetadataRepository. A mode-0 task therefore delivers the
 * callback within a single transaction.
 */
package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.function.Consumer;

public final class ConsumerRunnable implements Runnable {
    public final int mode;
    public final TaskRunnable5 holder;
    public final Consumer callback;

    public ConsumerRunnable(TaskRunnable5 taskRunnable5, Consumer consumer, int i) {
        this.mode = i;
        this.holder = taskRunnable5;
        this.callback = consumer;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Consumer callback = this.callback;
        TaskRunnable5 taskWrapper = this.holder;
        switch (mode) {
            case 0:
                LauncherDatabase.getInstance(false).runInTransaction(new ConsumerRunnable(taskWrapper, callback, 1));
                return;
            default:
                callback.accept(new MessageCallback((HomeMetadataRepository) taskWrapper.owner));
                return;
        }
    }
}
