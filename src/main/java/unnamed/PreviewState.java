package unnamed;

import java.util.List;

/**
 * What the action center preview shows: the accent color, the quick tiles, the brightness slider
 * (and its level, 0 to 255) and the volume slider when enabled, a sample notification and media
 * card (media null when off), the notification's text lines (1 to 3), the drawing style, and how
 * notifications are grouped (2 by app, 3 not grouped).
 */
public final class PreviewState {
    public final int accent;
    public final List<PreviewTile> tiles;
    public final boolean brightness;
    public final int brightnessLevel;
    public final boolean volume;
    public final PreviewCard notification;
    public final PreviewCard media;
    public final int textLines;
    public final PreviewStyle style;
    public final int groupMode;

    public PreviewState(int accent, List<PreviewTile> tiles, boolean brightness, int brightnessLevel, boolean volume,
            PreviewCard notification, PreviewCard media, int textLines, PreviewStyle style, int groupMode) {
        this.accent = accent;
        this.tiles = tiles;
        this.brightness = brightness;
        this.brightnessLevel = brightnessLevel;
        this.volume = volume;
        this.notification = notification;
        this.media = media;
        this.textLines = textLines;
        this.style = style;
        this.groupMode = groupMode;
    }

    /** A sample card of the preview: a notification (kind 0) or the media player (kind 1). */
    public static final class PreviewCard {
        public final int kind;

        public PreviewCard(int kind) {
            this.kind = kind;
        }
    }
}
