/*
 * Serves as one of two tile data sources, picked by constructor: kind 0 reports battery level,
 * charging and power-save state, and kind 1 reports the current media session. The fields mean
 * different things per kind. For battery, state holds the registered receiver and cache holds the
 * last BatteryState. For media, cache holds the MusicStateListener and state holds the session
 * read at start. start registers and stop unregisters and drops the host, while getState builds
 * TileContent from whatever was last stored.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.PowerManager;

import java.util.Collections;

public final class BatteryMediaSource implements MediaSource {
    public LauncherHost3 listener;
    /**
     * Battery mode holds the registered DispatchingReceiver here; media mode holds the
     * notification listener's session, which is cleared on stop.
     */
    public Object state;
    /**
     * Battery mode holds the last BatteryState, which is null until the first update; media mode
     * holds the listener made in the constructor, so stop removes the same instance that start
     * added.
     */
    public Object cache;
    /**
     * 0 selects battery, and every switch sends any other value to the media branch.
     */
    public final int kind;
    public final Object context;

    public BatteryMediaSource(NotificationListener notificationListener) {
        this.kind = 1;
        this.cache = new MusicStateListener(this);
        this.context = notificationListener;
    }

    public BatteryMediaSource(Context context) {
        this.kind = 0;
        this.context = context.getApplicationContext();
    }

    @Override
    public final void stop() {
        switch (this.kind) {
            case 0:
                DispatchingReceiver d = (DispatchingReceiver) this.state;
                // A stop without a prior start finds no receiver and only clears the listener.
                if (d != null) {
                    ((Context) this.context).unregisterReceiver(d);
                    this.state = null;
                }
                this.listener = null;
                return;
            default:
                ((NotificationListener) this.context).callbacks.remove((MusicStateListener) this.cache);
                this.listener = null;
                this.state = null;
                return;
        }
    }

    @Override
    public final void start(LauncherHost3 host) {
        switch (this.kind) {
            case 0:
                this.listener = host;
                this.state = new DispatchingReceiver(5, this);
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.BATTERY_CHANGED");
                filter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
                util.LayoutUtils.registerReceiver((Context) this.context, (DispatchingReceiver) this.state, filter);
                Intent intent;
                try {
                    // Registering a null receiver for BATTERY_CHANGED returns the current sticky
                    // broadcast at once, so the tile gets a reading without waiting for the next
                    // change; a RuntimeException leaves intent null, which updateBattery records
                    // as level -1.
                    intent = ((Context) this.context).registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                } catch (RuntimeException e) {
                    intent = null;
                }
                // The first reading fills the empty cache, and the host set just above is
                // notified.
                updateBattery(intent);
                break;
            default:
                this.listener = host;
                NotificationListener notificationListener = (NotificationListener) this.context;
                MusicStateListener musicListener = (MusicStateListener) this.cache;
                notificationListener.callbacks.add(musicListener);
                // Takes the session current at the time of start.
                this.state = notificationListener.mediaSession;
                break;
        }
    }

    @Override
    public final TileContent getState(MetroTile t) {
        switch (this.kind) {
            case 0:
                BatteryState battery = (BatteryState) this.cache;
                // Before any battery reading, the tile is shown as empty.
                if (battery == null) {
                    return TileContent.empty(TileKind.BATTERY);
                }
                else {
                    return new TileContent(TileKind.BATTERY, 0, Collections.EMPTY_LIST, true,
                            null, Collections.EMPTY_LIST, 0, false, false, 0L,
                            null, null, null, null, false, 0L,
                            0, null, null, false, battery.level, battery.charging,
                            battery.powerSave, null, null, 0, false, null);
                }
            default:
                return buildMediaState();
        }
    }

    @Override
    public final TileKind getKind() {
        switch (this.kind) {
            case 0:
                return TileKind.BATTERY;
            default:
                return TileKind.MUSIC;
        }
    }

    public void updateBattery(Intent intent) {
        PowerManager powerManager = ((Context) this.context).getSystemService(PowerManager.class);
        // A missing PowerManager counts as power save off.
        boolean powerSave = (powerManager != null && powerManager.isPowerSaveMode());
        BatteryState newState;

        if (intent == null) {
            // With no broadcast, a level of -1 marks the percentage as unknown.
            newState = new BatteryState(-1, false, powerSave);
        }
        else {
            int level = intent.getIntExtra("level", -1);
            int scale = intent.getIntExtra("scale", -1);
            int status = intent.getIntExtra("status", -1);
            int plugged = intent.getIntExtra("plugged", 0);
            // For example, level 37 and scale 50 give 3700/50 = 74, and level 1 and scale 3 give
            // 33.33, which rounds to 33; a negative level or a scale of 0 or less gives -1, which
            // also avoids dividing by zero.
            int percent = (level < 0 || scale <= 0) ? -1 : Math.round(level * 100.0f / scale);
            // status 2 = charging, 5 = full
            boolean charging = (status == 2 || status == 5 || plugged > 0);
            newState = new BatteryState(percent, charging, powerSave);
        }

        // The host hears only of real changes, so repeated identical broadcasts trigger no redraw.
        if (!newState.equals((BatteryState) this.cache)) {
            this.cache = newState;
            // After stop the listener is null, so a late broadcast still updates the cache but
            // notifies nobody.
            LauncherHost3 host = this.listener;
            if (host != null) {
                host.notifyTileChanged(TileKind.BATTERY);
            }
        }
    }

    public TileContent buildMediaState() {
        SearchResultCollector session = (SearchResultCollector) this.state;
        // With no session, or preferBest false, the media tile is inactive.
        if (session == null || !session.preferBest) {
            return TileContent.create(false, false, 0, null,
                    null, null);
        }
        MetroSettings settings = MetroTileConfigFragment.getSettings();
        // Missing settings give an empty string, which counts as no preferred player.
        String preferredPlayer = (settings == null) ? "" : (String) settings.mediaPlayer.getValue();
        String packageName = ((CompositeKey) session.query).name;
        // When a preferred player is set, only that package's session is shown, and any other
        // gives the inactive tile.
        if (preferredPlayer == null || preferredPlayer.isEmpty() || preferredPlayer.equals(packageName)) {
            MediaController mediaController = (MediaController) session.combined;
            PlaybackState playbackState = (mediaController == null) ? null : mediaController.getPlaybackState();
            long actions = (playbackState == null) ? 0 : playbackState.getActions();
            // State 3 is PlaybackState.STATE_PLAYING, so the second argument marks active
            // playback.
            return TileContent.create(true, playbackState != null && playbackState.getState() == 3,
                    actions, (String) session.host, (String) session.seen, (Drawable) session.groups);
        }
        return TileContent.create(false, false, 0, null, null, null);
    }

    public void dispatchMediaAction(long action) {
        SearchResultCollector session = (SearchResultCollector) this.state;
        // Uses the same preferBest gate as buildMediaState, so actions go only to a session the
        // tile would show.
        MediaController mediaController = (session != null && session.preferBest) ? ((MediaController) session.combined) : null;
        if (mediaController != null) {
            try {
                MediaController.TransportControls transportControls = mediaController.getTransportControls();
                if (action == PlaybackState.ACTION_SKIP_TO_PREVIOUS) {
                    transportControls.skipToPrevious();
                }
                else if (action == PlaybackState.ACTION_SKIP_TO_NEXT) {
                    transportControls.skipToNext();
                }
                else if (action == PlaybackState.ACTION_PLAY_PAUSE) {
                    PlaybackState playbackState = mediaController.getPlaybackState();
                    if (playbackState != null && playbackState.getState() == 3) {
                        transportControls.pause();
                    }
                    else {
                        transportControls.play();
                    }
                }
            } catch (RuntimeException ignored) {
            }
        }
    }
}
