package unnamed;

import android.content.Context;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

public abstract class BaseLauncherTask extends DragContext {
    public final int mode;

    public BaseLauncherTask(Context context) {
        super(context);
        this.mode = 0;
    }

    public BaseLauncherTask(WindowHost activityContext) {
        super(activityContext);
        this.mode = 1;
        new TypedHolder(19);
    }

    public BaseLauncherTask(WindowHost activityContext, int mode) {
        super(activityContext);
        this.mode = mode;
    }

    @Override
    public void init() {
        int i = this.mode;
    }

    // The database-state role's methods (SearchPanel's: its style, its shell build); the view
    // subclasses of this base have no such state, so here they answer 0 and schedule nothing.
    public int getDbState() {
        return 0;
    }

    public void scheduleTask(Object obj, BackgroundTask backgroundTask) {
    }

    private final void clearState() {
    }

    private final void resetState() {
    }

    public void showDbInitialization(Runnable runnable, Object obj) {
        String string = DnaLauncherApp.instance.getString(R.string.os_db_initialization_state, Integer.valueOf(getDbState()));
        CacheStore.getInstance().putAsync(1, string);
        scheduleTask(obj, new BackgroundTask(14, this, runnable));
    }
}
