package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanravik.launcher.R;

/**
 * Builds what the launcher shows for items that are not views of their own: the rows of a popup
 * menu (createItemView) and the quiet placeholder that stands for a group of notifications
 * (addPlaceholder). context is the application or activity context it works in.
 */
public final class ItemViewFactory {
    public static final String PLACEHOLDER_CHANNEL = "notification_placeholder";

    public final Context context;
    public final int kind;

    public ItemViewFactory(Context context) {
        this(context, 0);
    }

    public ItemViewFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /**
     * A menu row for the model: its icon, label and colour, running its action on click. A model
     * of kind 1 gives a thin divider. The last row gets no bottom padding of its own.
     */
    public View createItemView(boolean clickable, boolean last, PopupMenuItemModel model, boolean showIcon) {
        if (model.kind == 1) {
            View divider = new View(context);
            divider.setBackgroundColor(context.getColor(R.color.menu_background_divider));
            return divider;
        }
        TextView row = new TextView(context);
        row.setText(model.label);
        row.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        row.setTextColor(model.colorRes != 0 ? context.getColor(model.colorRes) : Color.WHITE);
        int padding = AppUtils5.dipToPx(16f);
        row.setPaddingRelative(padding, 0, padding, last ? 0 : AppUtils5.dipToPx(2f));
        if (showIcon && model.icon != null) {
            row.setCompoundDrawablePadding(AppUtils5.dipToPx(12f));
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(model.icon, null, null, null);
        }
        if (clickable) {
            row.setClickable(true);
            row.setOnClickListener(v -> model.runAction());
        }
        return row;
    }

    public boolean isEnabled() {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        return manager != null && manager.areNotificationsEnabled();
    }

    /**
     * Posts (or replaces) the silent summary that stands for a group of count notifications.
     * Returns false when it could not be posted.
     */
    public boolean addPlaceholder(int count, String groupKey) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager == null || groupKey == null) {
            return false;
        }
        try {
            if (manager.getNotificationChannel(PLACEHOLDER_CHANNEL) == null) {
                manager.createNotificationChannel(new NotificationChannel(PLACEHOLDER_CHANNEL,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
            }
            Notification notification = new Notification.Builder(context, PLACEHOLDER_CHANNEL)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(context.getString(R.string.minimal_notification_count, count))
                    .setGroup(groupKey)
                    .setGroupSummary(true)
                    .setOnlyAlertOnce(true)
                    .setNumber(count)
                    .build();
            manager.notify(groupKey, 0, notification);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
