package unnamed;

import java.util.function.Consumer;

/**
 * Applies a preview's accent color to its ImageOptions: the normalized color string, the color it
 * resolves to, and the slot index it was chosen for.
 */
public final class AccentColorUpdate implements Consumer {
    public final String color;
    public final int tint;
    public final int index;

    public AccentColorUpdate(String color, int tint, int index) {
        this.color = color;
        this.tint = tint;
        this.index = index;
    }

    @Override
    public void accept(Object value) {
        ImageOptions options = (ImageOptions) value;
        options.index = index;
        options.metroAccent = color;
        options.accentColor = tint;
    }
}
