/*
 * Collects static wrappers around platform and library calls: notification channels and builders,
 * a one-shot vibration, font variation, autofill and focus flags, job constraints and receiver
 * registration. Each channel id string is repeated in the get, create and builder methods for that
 * channel, so the copies must stay identical for a builder to post on the channel that was
 * created.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.VibrationEffect;
import android.text.TextPaint;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.shawnlin.numberpicker.NumberPicker;

public abstract class NotificationHelper {
    /**
     * The body is empty; calling it only makes sure the class is loaded.
     */
    public static void warmUp() {}

    public static NotificationChannel getRestoreChannel(NotificationManager mgr) {
        // The platform returns null when no channel with this id has been created.
        return mgr.getNotificationChannel("restore_membership_result");
    }

    public static NotificationChannel getFirstRunReminderChannel(NotificationManager mgr) {
        return mgr.getNotificationChannel("first_run_trial_reminder");
    }

    public static NotificationChannel createRestoreChannel(String name) {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT, the level used by all three
        // channels.
        return new NotificationChannel("restore_membership_result", name, 3);
    }

    public static NotificationChannel createFirstRunReminderChannel(String name) {
        return new NotificationChannel("first_run_trial_reminder", name, 3);
    }

    public static NotificationChannel getAppLockChannel(NotificationManager mgr) {
        return mgr.getNotificationChannel("app_lock_notification_proxy");
    }

    public static NotificationChannel createAppLockChannel(String name) {
        return new NotificationChannel("app_lock_notification_proxy", name, 3);
    }

    public static Notification.Builder createRestoreBuilder(Context ctx) {
        return new Notification.Builder(ctx, "restore_membership_result");
    }

    public static Notification.Builder createAppLockBuilder(Context ctx) {
        return new Notification.Builder(ctx, "app_lock_notification_proxy");
    }

    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static VibrationEffect createOneShotVibration(int amplitude, long milliseconds) {
        // The arguments are swapped for the platform call, which takes the duration in
        // milliseconds first and the amplitude second.
        return VibrationEffect.createOneShot(milliseconds, amplitude);
    }

    public static void setFontVariation(TextPaint paint, String variation) {
        paint.setFontVariationSettings(variation);
    }

    public static void setImportantForAutofillNo(TextInputLayout layout) {
        layout.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
    }

    public static void setFocusableOn(NumberPicker picker) {
        picker.setFocusable(View.FOCUSABLE);
    }

    public static void setStorageNotLowRequired(JobInfo.Builder builder, boolean requires) {
        builder.setRequiresStorageNotLow(requires);
    }

    public static void setBatteryNotLowRequired(JobInfo.Builder builder, boolean requires) {
        builder.setRequiresBatteryNotLow(requires);
    }

    public static void registerExportedReceiver(Context ctx, BroadcastReceiver receiver, IntentFilter filter) {
        // Registers with RECEIVER_NOT_EXPORTED, so broadcasts sent by other apps are not delivered
        // to this receiver.
        ctx.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
