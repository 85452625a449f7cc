package unnamed;

import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import java.util.function.Supplier;

/**
 * Reads one system setting for the quick-settings tiles; kind picks which. Unreadable settings
 * throw, and the caller falls back to its default.
 * 0 brightness, 1 mobile data, 4 music volume (a SliderState), 5 Wi-Fi, 6 Bluetooth, 7 auto-rotate, 8 interruption filter,
 * 9 location, 10 airplane mode, 11 battery saver, 12 the desk's settings (DeskSettings).
 */
public final class LaunchSettings implements Supplier {
    public final int kind;
    public final MultiTypeFactory owner;

    public LaunchSettings(int kind, MultiTypeFactory owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Kind 12: the desk's settings, handed to a LauncherLayout's widget pinner. */
    public LaunchSettings(int kind, LauncherLayout layout) {
        this(kind, (MultiTypeFactory) null);
    }

    @Override
    public final Object get() {
        if (kind == 12) return LauncherLayout.getPrefs();
        Context context = owner.context;
        ContentResolver resolver = context.getContentResolver();
        try {
            switch (kind) {
                case 0:
                    return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
                case 1:
                    return Settings.Global.getInt(resolver, "mobile_data") != 0;
                case 4: {
                    AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    int min = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? audio.getStreamMinVolume(AudioManager.STREAM_MUSIC) : 0;
                    // A fixed-volume device shows the slider disabled.
                    return new SliderState(min, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC), audio.isVolumeFixed());
                }
                case 5: {
                    WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    return wifi != null ? wifi.isWifiEnabled() : null;
                }
                case 6: {
                    BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                    return manager != null && manager.getAdapter() != null ? manager.getAdapter().isEnabled() : null;
                }
                case 7:
                    return Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION);
                case 8: {
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    return manager != null ? manager.getCurrentInterruptionFilter() : null;
                }
                case 9: {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                        return manager != null ? manager.isLocationEnabled() : null;
                    }
                    return Settings.Secure.getInt(resolver, Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
                }
                case 10:
                    return Settings.Global.getInt(resolver, Settings.Global.AIRPLANE_MODE_ON) != 0;
                case 11: {
                    PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                    return manager != null ? manager.isPowerSaveMode() : null;
                }
                default:
                    throw new IllegalArgumentException("Unknown setting kind " + kind);
            }
        } catch (Settings.SettingNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
