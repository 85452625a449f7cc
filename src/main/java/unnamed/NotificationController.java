/*
 * Declares the operations a notification controller exposes: lifecycle hooks (start, pause, stop),
 * content setters for title, text, icon, progress, channel and item, action binding and clearing,
 * and showing, dismissing and timing out the notification. Only setVolume has a body, which does
 * nothing, so implementers need not provide it.
 */
package unnamed;

import android.app.Notification;

public interface NotificationController {


    void onPause();

    boolean isActive();

    void onStop();

    void onStart();

    void setProgress(int progress);

    void setIcon(int resId);

    void setTitle(String title);

    void setText(String text);

    void addAction(Notification.Action action);

    boolean hasChannel(String channel);

    void setChannel(String channel);

    void setContent(NotificationItem item);

    void bindAction(NotificationItem item, Notification.Action action);

    void clearActions();

    void bindActionWithSource(NotificationItem item, Notification.Action action, String text);

    void show2();

    void dismiss();

    void setTimeout(long timeoutMs);

    /** The volume slider's value (the action center's music volume). */
    default void setVolume(int volume) {
    }
}
