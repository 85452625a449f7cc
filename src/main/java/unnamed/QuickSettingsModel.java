package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * The state that the desk's quick settings show: one toggle state per tile, the media volume, the
 * network type and its signal. refresh reads it all from the system; the receiver refreshes it on
 * every broadcast that may change it.
 */
public final class QuickSettingsModel {
    // The tiles of the panel, in grid order.
    public static final String[] keys = {"wifi", "data", "bluetooth", "airplane", "torch", "location", "saver", "cast"};
    // Every key that a tile or the tray can open settings for.
    public static final String[] tileKeys = {"settings", "wifi", "data", "bluetooth", "location", "airplane", "battery", "saver", "cast"};

    public final Context context;
    public final ToggleState[] states = new ToggleState[keys.length];
    public final Volume volume = new Volume();
    // The level a mute replaced, restored on unmute; 0 when none is known.
    public int lastVolume;
    public String networkType = "unknown";
    public boolean vpnActive;
    public int signalLevel = -1;
    public DispatchingReceiver receiver;
    public boolean registered;
    // A refresh requested and not yet committed, and the request it belongs to.
    public boolean pending;
    public int generation;
    // Told after every refresh.
    public Runnable listener;

    /** The media stream's level and range; max is 0 when no audio service answers. */
    public static final class Volume {
        public int max;
        public int progress;
    }

    public QuickSettingsModel(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        for (int i = 0; i < states.length; i++) {
            states[i] = ToggleState.UNKNOWN;
        }
    }

    public final void register() {
        if (this.receiver != null) {
            return;
        }
        this.receiver = new DispatchingReceiver(10, this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("android.intent.action.AIRPLANE_MODE");
        filter.addAction(LocationManager.MODE_CHANGED_ACTION);
        filter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        try {
            this.context.registerReceiver(this.receiver, filter);
            this.registered = true;
        } catch (RuntimeException e) {
            this.receiver = null;
            this.registered = false;
            return;
        }
        refresh();
    }

    public final void unregister() {
        DispatchingReceiver current = this.receiver;
        this.registered = false;
        this.receiver = null;
        if (current != null) {
            try {
                this.context.unregisterReceiver(current);
            } catch (RuntimeException ignored) {
            }
        }
    }

    /** Runs the refresh that was requested, once. */
    public final void commit() {
        this.pending = false;
        refresh();
    }

    public final void refresh() {
        states[0] = wifiState();
        states[1] = dataState();
        states[2] = bluetoothState();
        states[3] = of(Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0);
        states[4] = ToggleState.UNKNOWN;
        states[5] = locationState();
        states[6] = saverState();
        states[7] = ToggleState.UNKNOWN;
        readNetwork();
        readVolume();
        Runnable l = this.listener;
        if (l != null) {
            l.run();
        }
    }

    public static ToggleState of(boolean on) {
        return on ? ToggleState.ON : ToggleState.OFF;
    }

    public final ToggleState wifiState() {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            return wifi == null ? ToggleState.UNKNOWN : of(wifi.isWifiEnabled());
        } catch (RuntimeException e) {
            return ToggleState.UNKNOWN;
        }
    }

    public final ToggleState dataState() {
        NetworkCapabilities caps = activeCapabilities();
        if (caps == null) {
            return ToggleState.OFF;
        }
        return of(caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
    }

    public final ToggleState bluetoothState() {
        try {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
            return adapter == null ? ToggleState.UNKNOWN : of(adapter.isEnabled());
        } catch (RuntimeException e) {
            return ToggleState.UNKNOWN;
        }
    }

    public final ToggleState locationState() {
        try {
            LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return location == null ? ToggleState.UNKNOWN : of(location.isLocationEnabled());
        } catch (RuntimeException e) {
            return ToggleState.UNKNOWN;
        }
    }

    public final ToggleState saverState() {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return power == null ? ToggleState.UNKNOWN : of(power.isPowerSaveMode());
    }

    public final NetworkCapabilities activeCapabilities() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return null;
            }
            Network network = cm.getActiveNetwork();
            return network == null ? null : cm.getNetworkCapabilities(network);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public final void readNetwork() {
        NetworkCapabilities caps = activeCapabilities();
        this.vpnActive = caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        this.signalLevel = -1;
        if (states[3] == ToggleState.ON && caps == null) {
            this.networkType = "airplane";
        } else if (caps == null) {
            this.networkType = "offline";
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            this.networkType = "wifi";
            try {
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
                if (info != null) {
                    this.signalLevel = WifiManager.calculateSignalLevel(info.getRssi(), 5);
                }
            } catch (RuntimeException ignored) {
            }
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            this.networkType = "cellular";
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            this.networkType = "ethernet";
        } else {
            this.networkType = "connected";
        }
    }

    public final AudioManager audioManager() {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public final void readVolume() {
        AudioManager audio = audioManager();
        if (audio == null) {
            volume.max = 0;
            volume.progress = 0;
            return;
        }
        try {
            volume.max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            volume.progress = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (RuntimeException e) {
            volume.max = 0;
            volume.progress = 0;
        }
    }

    public final boolean isVolumeAvailable() {
        return volume.max > 0;
    }

    public final boolean isMuted() {
        return isVolumeAvailable() && volume.progress == 0;
    }

    /**
     * Sets the media volume, clamped to its range, and reads it back. Muting keeps the level it
     * replaced in lastVolume. False when there is no audio service or the system refuses.
     */
    public final boolean setVolume(int level) {
        AudioManager audio = audioManager();
        if (audio == null || !isVolumeAvailable()) {
            return false;
        }
        int target = Math.max(0, Math.min(volume.max, level));
        if (target == 0 && volume.progress > 0) {
            this.lastVolume = volume.progress;
        }
        try {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, target, 0);
        } catch (RuntimeException e) {
            return false;
        }
        readVolume();
        Runnable l = this.listener;
        if (l != null) {
            l.run();
        }
        return true;
    }
}
