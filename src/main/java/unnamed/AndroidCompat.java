package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.StrictMode;

import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

/// Thin wrappers around newer Android and NIO APIs.
public abstract class AndroidCompat {

    /// Notification channel ID queried by [#getAvailabilityChannel].
    private static final String DISPLAY_PROTECTION_CHANNEL_ID =
            "com.google.android.gms.availability";

    /// Enables unbuffered IO violation detection.
    public static void enableUnbufferedIoDetection(
            StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    /// Returns the SRGB color space.
    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    /// Clears the output color space.
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    /// Clears the output config.
    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    /// Sets the preferred color space.
    public static void setPreferredColorSpace(
            BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    /// Clears the preferred color space.
    public static void clearPreferredColorSpace(
            BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    /// Registers the receiver as exported.
    public static void registerLauncherReceiver(
            DnaLauncher launcher, DeviceStateReceiver receiver,
            IntentFilter filter) {
        launcher.registerReceiver(receiver, filter,
                Context.RECEIVER_EXPORTED);
    }

    /// Registers the receiver as not exported.
    public static void registerAppReceiver(
            DnaLauncherApp app, android.content.BroadcastReceiver receiver,
            IntentFilter filter) {
        app.registerReceiver(receiver, filter,
                Context.RECEIVER_NOT_EXPORTED);
    }

    /// Registers the receiver as exported.
    public static void registerExportedReceiver(
            DnaLauncher launcher, DeviceStateReceiver receiver,
            IntentFilter filter) {
        launcher.registerReceiver(receiver, filter,
                Context.RECEIVER_EXPORTED);
    }

    /// Returns the availability notification channel.
    public static NotificationChannel getAvailabilityChannel(
            NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel(
                DISPLAY_PROTECTION_CHANNEL_ID);
    }

    /// Deletes the file if it exists.
    public static void deleteFileIfExists(Path path) throws IOException {
        Files.deleteIfExists(path);
    }

    /// Creates the directory and any missing parents.
    public static void createDirectories(
            Path path, FileAttribute[] attributes) throws IOException {
        Files.createDirectories(path, attributes);
    }
}
