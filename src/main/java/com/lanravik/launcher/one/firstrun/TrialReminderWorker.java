/*
 * Background job that posts a single reminder notification before a trial ends. It returns success
 * without posting when notifications cannot be posted or the stored trial end has already passed.
 * Otherwise, on Android O and later, it makes sure the reminder channel exists. It then builds a
 * notification whose title carries the formatted end date and whose tap opens the store's
 * subscription page, and posts it. Every path returns success, so WorkManager does not retry the
 * job.
 */
package com.lanravik.launcher.one.firstrun;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateFormat;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lanravik.launcher.R;

import java.util.Date;
import java.util.Locale;

import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.MiscUtils;
import unnamed.NotificationPoster;
import unnamed.TaggedHolder3;

public final class TrialReminderWorker extends Worker {

    public TrialReminderWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final Result doWork() {
        Context context = getApplicationContext();
        if (!MiscUtils.canPostNotifications(context)) return Result.success();

        Data inputData = getInputData();
        Object rawTrialEnd = inputData.getKeyValueMap().get("trial_end_ms");
        // Read through the raw map with instanceof, so a missing key or a non-Long value becomes
        // 0, which the next check treats as already past.
        long trialEnd = rawTrialEnd instanceof Long ? (Long) rawTrialEnd : 0L;
        if (System.currentTimeMillis() >= trialEnd) return Result.success();

        // Notification channels exist only from API 26, and this one is created only when the
        // lookup finds none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notification_manager = context.getSystemService(NotificationManager.class);
            if (notification_manager != null &&
                    NotificationHelper.getFirstRunReminderChannel(notification_manager) == null)
            {
                NotificationHelper.warmUp();
                NotificationChannel channel = NotificationHelper.createFirstRunReminderChannel(
                        context.getString(R.string.first_run_trial_reminder_channel));
                NotificationHelper.hideBadge(channel);
                notification_manager.createNotificationChannel(channel);
            }
        }

        // The same epoch milliseconds are formatted in the user's medium date style for the title.
        String date = DateFormat.getMediumDateFormat(context).format(new Date(trialEnd));
        String title = context.getString(R.string.first_run_trial_reminder_title, date);
        String text = context.getString(R.string.first_run_trial_reminder_text);

        NotificationBuilder builder = new NotificationBuilder(context, "first_run_trial_reminder");
        builder.notification.icon = R.drawable.ic_first_run_trial_reminder;
        builder.contentTitle = NotificationBuilder.formatText(title);
        builder.contentText = NotificationBuilder.formatText(text);

        TaggedHolder3 style = new TaggedHolder3(9, false);
        // The body text is set both as the content text and on the style.
        style.secondary = NotificationBuilder.formatText(text);
        builder.setStyle(style);

        // Opens the Play Store subscription page for this app
        Uri deep_link = Uri.parse(String.format(Locale.US,
                "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                "pro_subs", context.getPackageName()));
        Intent intent = new Intent(Intent.ACTION_VIEW, deep_link)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK is needed because the activity is started from outside an activity context.
        // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent with the same request code
        // instead of keeping the old one.
        builder.contentIntent = PendingIntent.getActivity(context, 11562,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.category = Notification.CATEGORY_REMINDER;
        builder.priority = 0;
        // Auto-cancel removes the notification when it is tapped.
        builder.notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // A SecurityException here, for example a permission revoked after the first check, is
        // swallowed so the job still ends as success.
        try {
            new NotificationPoster(context).notify(builder.build());
        } catch (SecurityException ignored) {
        }
        return Result.success();
    }
}
