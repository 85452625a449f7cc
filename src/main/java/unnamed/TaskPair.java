package unnamed;

import android.content.pm.LauncherActivityInfo;

import java.util.function.Consumer;

/**
 * A queued package-change step and what hears of its results: run applies the processor, and each
 * launchable activity it adds is handed to the consumer. kind names the queue's task type (22, a
 * package change of the app cache).
 */
public final class TaskPair implements Runnable, UpdateCallback {
    public final int kind;
    public final SqliteConnectionBase processor;
    public final Object consumer;

    public TaskPair(int kind, SqliteConnectionBase processor, Object consumer) {
        this.kind = kind;
        this.processor = processor;
        this.consumer = consumer;
    }

    @Override
    public final void run() {
        processor.onAppUpdate2(this);
    }

    @Override
    public final void onAppAdded(LauncherActivityInfo info) {
        if (consumer instanceof Consumer) {
            ((Consumer) consumer).accept(info);
        }
    }
}
