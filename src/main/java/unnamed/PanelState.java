package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * What the action center shows: its accent colour, the quick tiles, the brightness and volume
 * sliders (each with a flag that shows its row), the media tile (null for none), the number of
 * text lines of a notification row, the notification list and the load mode (0 loading, 1 loaded,
 * 2 loading with group headers). A change builds a new state.
 */
public final class PanelState {
    /** The state shown before the first data arrives. */
    public static final PanelState DEFAULT = new PanelState(0xFF0078D7, Collections.emptyList(), false, -1,
            false, SliderState.EMPTY, null, 2, NotificationSnapshot.EMPTY, 0);

    public final int accentColor;
    public final List items;
    public final boolean showBrightness;
    public final int brightness;
    public final boolean showVolume;
    public final SliderState volume;
    public final TileContent mediaTile;
    public final int count;
    public final NotificationSnapshot notifications;
    public final int mode;

    public PanelState(int accentColor, List items, boolean showBrightness, int brightness, boolean showVolume,
                      SliderState volume, TileContent mediaTile, int count, NotificationSnapshot notifications, int mode) {
        this.accentColor = accentColor;
        this.items = items;
        this.showBrightness = showBrightness;
        this.brightness = brightness;
        this.showVolume = showVolume;
        this.volume = volume;
        this.mediaTile = mediaTile;
        this.count = count;
        this.notifications = notifications;
        this.mode = mode;
    }

    /** True when there are notifications to show (and so to clear). */
    public final boolean isActive() {
        return notifications != null && !notifications.entries.isEmpty();
    }
}
