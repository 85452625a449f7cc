package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.UserHandle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The activity's receiver for system broadcasts about user profiles: while the activity exists
 * (onCreate to onDestroy), a profile that is added or becomes available is reported to the
 * lifecycle holder's observers as inserted, one that is removed or becomes unavailable as
 * removed, by user id.
 */
public final class SystemBroadcastComponent extends BroadcastReceiver implements LifecycleListener {
    public final BaseActivity activity;
    public final TypedHolder2 holder;
    public boolean registered;

    public SystemBroadcastComponent(BaseActivity activity, TypedHolder2 holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onCreate() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MANAGED_PROFILE_ADDED);
        filter.addAction(Intent.ACTION_MANAGED_PROFILE_REMOVED);
        filter.addAction(Intent.ACTION_MANAGED_PROFILE_AVAILABLE);
        filter.addAction(Intent.ACTION_MANAGED_PROFILE_UNAVAILABLE);
        util.LayoutUtils.registerReceiver(activity, this, filter);
        registered = true;
    }

    @Override
    public void onDestroy() {
        if (registered) {
            registered = false;
            activity.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UserHandle user = intent.getParcelableExtra(Intent.EXTRA_USER);
        String action = intent.getAction();
        if (user == null || action == null) {
            return;
        }
        boolean inserted = Intent.ACTION_MANAGED_PROFILE_ADDED.equals(action)
                || Intent.ACTION_MANAGED_PROFILE_AVAILABLE.equals(action);
        int userId = user.getIdentifier();
        // Observers that are not IntEventListeners (other lifecycle observers) are skipped.
        for (Object observer : (CopyOnWriteArrayList) holder.payload) {
            if (observer instanceof IntEventListener) {
                if (inserted) {
                    ((IntEventListener) observer).onIndexInserted(userId);
                } else {
                    ((IntEventListener) observer).onIndexRemoved(userId);
                }
            }
        }
    }
}
