/*
 * Static helpers, each a single platform or library call with fixed arguments, covering
 * notification channels, vibration, java.time values and picker focus.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.VibrationEffect;

import com.shawnlin.numberpicker.NumberPicker;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class SystemUtils {

    public static NotificationChannel getProxyNotificationChannel(
        NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("app_lock_notification_proxy");
    }

    public static NotificationChannel createGmsNotificationChannel(String channelName) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH.
        return new NotificationChannel("com.google.android.gms.availability", channelName, 4);
    }

    public static VibrationEffect createClickVibration() {
        // A 12 ms pulse at amplitude 20 on the 1 to 255 scale, a light tick.
        return VibrationEffect.createOneShot(12L, 20);
    }

    public static String formatIsoDate(LocalDateTime dateTime) {
        // Year-month-day form with no time part.
        return dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static Duration zeroDuration() {
        return Duration.ofSeconds(0);
    }

    public static OffsetDateTime toUtcOffsetDateTime(Instant instant) {
        // Same instant, shown at offset zero.
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static void doNothing() {
    }

    public static void setPickerFocusable(NumberPicker picker) {
        // The int overload with 1, View.FOCUSABLE, makes the picker focusable.
        picker.setFocusable(1);
    }
}
