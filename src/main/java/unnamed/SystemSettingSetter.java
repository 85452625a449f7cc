/*
 * Applies one device setting when get is called, chosen by mode. Mode 0 writes the value as the
 * system screen_brightness setting, and any other mode sets the music stream volume to it. The
 * host's context supplies both the content resolver and the AudioManager.
 */
package unnamed;

import android.media.AudioManager;
import android.provider.Settings;

import java.util.function.Supplier;

public final class SystemSettingSetter implements Supplier {
    public final int mode;
    public final int value;
    public final MultiTypeFactory host;

    @Override
    public final Object get() {
        Object result;
        switch (this.mode) {
            case 0:
                // Returns the boolean from Settings.System.putInt; writing system settings needs
                // the WRITE_SETTINGS permission.
                result = Settings.System.putInt(
                        this.host.context.getContentResolver(),
                        "screen_brightness",
                        this.value
                );
                break;
            default:
                AudioManager audioManager = this.host.context.getSystemService(AudioManager.class);
                // Flags of 0 show no volume UI; this branch always reports TRUE.
                audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        this.value,
                        0
                );
                result = Boolean.TRUE;
        }
        return result;
    }

    public SystemSettingSetter(final MultiTypeFactory host, final int value, final int mode)  {
        this.mode = mode;
        this.host = host;
        this.value = value;
    }
}
