/*
 * Runnable that builds a DispatchTask7 from the adapter, the fast flag, the title and the holder's
 * item view. It then either runs that task at once or hands it to AppUtils5.runIfNotHiddenForUser
 * along with the entry's user id, data key and display label. The adapter's AppLabelRepository is
 * looked up on first need and kept on the adapter.
 */
package unnamed;

import android.view.View;

import com.module.minimalism.adapter.notification.MinimalNotificationSummaryView;

public final class NotificationSummaryTask implements Runnable {
    public final boolean animate;
    public final boolean fast;
    public final AppInfo config;
    public final NotificationListAdapter presenter;
    public final String title;
    public final ViewHolder2 item;

    public NotificationSummaryTask(NotificationListAdapter notificationListAdapter, MinimalNotificationSummaryView minimalNotificationSummaryView, ViewHolder2 holder, AppInfo notificationsPreference, String title, boolean animate, boolean fast) {
        this.presenter = notificationListAdapter;
        this.item = holder;
        this.config = notificationsPreference;
        this.title = title;
        this.animate = animate;
        this.fast = fast;
    }

    @Override
    public final void run() {
        View view = this.item.itemView;
        NotificationListAdapter presenter = this.presenter;
        DispatchTask7 dispatchTask = new DispatchTask7(presenter, this.fast, this.title, view, 7);
        // Only the slow, animated case goes through the per-user check; a fast run or a
        // non-animated one dispatches directly.
        if (!this.fast && this.animate) {
            ComponentContext componentContext = presenter.context;
            // The repository is fetched once from ServiceLocator2 and cached on the adapter, so
            // later tasks reuse it.
            if (presenter.contactResolver == null) {
                presenter.contactResolver = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
            }
            AppLabelRepository appLabelRepository = presenter.contactResolver;
            AppInfo notificationsPreference = this.config;
            AppUtils5.runIfNotHiddenForUser(componentContext, appLabelRepository, notificationsPreference.getUserId(), notificationsPreference.getDataKey(), notificationsPreference.getDisplayLabel(), dispatchTask);
            return;
        }
        dispatchTask.run();
    }
}
