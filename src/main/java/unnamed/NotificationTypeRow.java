package unnamed;

import android.widget.FrameLayout;

/**
 * The app menu's notification row (TimelineItemView, when the list does not show the cards
 * itself): the app's current notifications as a card group, as NotificationListAdapter shows them.
 */
public final class NotificationTypeRow extends FrameLayout {

    public NotificationTypeRow(BaseActivity activity, DialogView listener, AppInfo app) {
        super(activity);
        LauncherWidgetBase anchor = null;
        if (activity instanceof BaseLauncherActivity
                && ((BaseLauncherActivity) activity).getWorkspace() instanceof LauncherWidgetBase) {
            anchor = (LauncherWidgetBase) ((BaseLauncherActivity) activity).getWorkspace();
        }
        addView(new NotificationGroupView(activity,
                KeyedNotificationStore.INSTANCE.entriesInGroup(
                        CliSetupUtils.joinWithPipe(app.getUserId(), app.getDataKey())),
                CardOffsets.NONE, anchor));
    }
}
