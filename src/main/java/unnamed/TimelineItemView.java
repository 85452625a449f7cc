/*
 * Menu view for an app entry. bindItem stores showDetails, runs setupView, then may insert a
 * NotificationTypeRow above the binding.quaternary container. setupMoreItems fills that container
 * with full-width rows of one fixed height, in order: an AppMenuItem of kind 0, a LauncherMenuItem
 * of kind 1, an optional filter-by-app row, an AppDetailsItem, an optional row for non-system
 * packages, and a LauncherMenuItem of kind 2 at the bottom.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;

public final class TimelineItemView extends AppMenuView {

    // fields

    public boolean showDetails;

    public TimelineItemView(final ComponentContext context,
                            final DialogView listener) {
        super(context, listener);
    }

    // methods

    public final void bindItem(final AppInfo event,
                               final boolean showDetails) {
        // Assigned before setupView runs, so anything setupView reads of showDetails already
        // reflects this call.
        this.showDetails = showDetails;

        setupView(event);

        // Add the notification type display when enabled and the group has entries
        final MinimalSettings settings = ((ServiceRegistry) AppContainer.instance)
                .get(MinimalSettings.class);

        // The group key is built from the event's user id and data key by
        // CliSetupUtils.joinWithPipe.
        final String key = CliSetupUtils.joinWithPipe(event.getUserId(), event.getDataKey());
        final KeyedNotificationStore store = KeyedNotificationStore.INSTANCE;

        final int count = store.countInGroup(key);
        final int listStyle = (Integer) settings.listStyle.getValue();
        final boolean enabled = store.isEnabled();

        // A list style that normalizes to 1 never adds the row; with any other style it is added
        // only when the store is enabled and the group has at least one entry.
        if (MinimalSettings.normalizeListStyle(listStyle) != 1 &&
                enabled && count > 0) {
            final NotificationTypeRow notificationTypeDisplay = new NotificationTypeRow(
                    activity,
                    listener,
                    event
            );

            // Inserting at the container's index moves the container down one slot, so the row
            // appears directly above it.
            final int index = indexOfChild((LinearLayout) binding.quaternary);

            addView(
                    notificationTypeDisplay,
                    index,
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            );
        }
    }

    @Override
    public void setupMoreItems(final AppInfo event) {
        // One params object is shared by every row: full width and the common_dialog_item_height
        // dimension as the height.
        final ViewGroup.LayoutParams dialogItemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AppUtils5.getDimenPixels(R.dimen.common_dialog_item_height)
        );

        final LinearLayout container = (LinearLayout) binding.quaternary;

        final BaseActivity activity = this.activity;
        final DialogView listener = this.listener;

        {
            // AppMenuItem kind 0 takes the event, while kind 1 further down takes only the package
            // name.
            final AppMenuItem details =
                    new AppMenuItem(activity, listener, event, 0);

            container.addView(details.createItemView(), dialogItemParams);
        }

        {
            final LauncherMenuItem copy =
                    new LauncherMenuItem(activity, listener, 1);

            container.addView(copy.createItemView(), dialogItemParams);
        }

        // Determine available settings
        final MinimalSettings settings = ((ServiceRegistry) AppContainer.instance)
                .get(MinimalSettings.class);

        // Determine whether to show the filter item
        boolean showFilterByApp = showDetails;

        if (!showFilterByApp) {
            // Shown only when the url is in the settings' app set
            final String url = event.getDataKey();
            // When showDetails is false, a null or empty data key leaves the filter row hidden;
            // otherwise the row appears only if the key is in the settings' excluded apps.
            if (url != null && !url.isEmpty()) {
                showFilterByApp = settings.getExcludedApps().contains(url);
            }
        }

        if (showFilterByApp) {
            final SuggestToggleItem filterByApp = new SuggestToggleItem(
                    activity, listener, event
            );

            container.addView(filterByApp.createItemView(), dialogItemParams);
        }

        final AppDetailsItem filterAll =
                new AppDetailsItem(activity, listener, event);
        container.addView(filterAll.createItemView(), dialogItemParams);

        // This row is added only for packages that AppUtils.isSystemApp reports are not system
        // apps.
        if (!AppUtils.isSystemApp(event.getPackageName())) {
            final AppMenuItem tokenItem = new AppMenuItem(
                    activity, listener,
                    event.getPackageName(), 1
            );
            container.addView(tokenItem.createItemView(), dialogItemParams);
        }

        // Added last, so this row always ends the menu.
        final LauncherMenuItem cancel = new LauncherMenuItem(activity, listener, 2);

        container.addView(cancel.createItemView(), dialogItemParams);
    }
}
