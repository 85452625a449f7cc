/*
 * Callback for a boolean result that carries the holder, two cached values, a Kotlin reference
 * cell and an activity for the tasks it schedules. A true result hands work to LauncherDatabase's
 * background runner; a false result notifies every change listener on the main thread and then
 * starts a background task.
 */
package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.concurrent.CopyOnWriteArrayList;

public final class DbRefreshTask extends ChildBalancer {
    public final CachedResourceValue item;
    public final BaseActivity activity;
    public final AppComponents2 holder;
    public final CachedResourceValue secondItem;
    public final kotlin.jvm.internal.Ref.ObjectRef protoField;

    public DbRefreshTask(final AppComponents2 holder, final CachedResourceValue item, final kotlin.jvm.internal.Ref.ObjectRef protoField, final BaseActivity activity, final CachedResourceValue secondItem) {
        super(3);
        this.holder = holder;
        this.item = item;
        this.protoField = protoField;
        this.activity = activity;
        this.secondItem = secondItem;
    }

    @Override
    public final void onResult(final Object o) {
        // A null or non-Boolean result throws from this cast.
        if (((Boolean) o).booleanValue()) {
            LauncherDatabase.runOnBackground(new RegexCompiler(23, this));
            return;
        }
        final AppComponents2 holder = this.holder;
        // Iterates while holding the holder's monitor; each listener call is only posted here and
        // runs later on the main thread, not inside this loop.
        synchronized (holder) {
            for (final ChangeListener listener : (java.util.Set<ChangeListener>) holder.listeners) {
                ThreadUtils.runOnMainThread(() -> listener.onChanged(true));
            }
        }
        ThreadUtils.executeBackground(new MultiTaskRunnable(25, this));
    }
}
