package unnamed;

import java.util.function.Consumer;

/**
 * Applies one slot's background, rounded corners and search flag to a preview's ImageOptions.
 */
public final class SlotFlagsUpdate implements Consumer {
    public final int index;
    public final String background;
    public final boolean rounded;
    public final boolean search;

    public SlotFlagsUpdate(int index, String background, boolean rounded, boolean search) {
        this.index = index;
        this.background = background;
        this.rounded = rounded;
        this.search = search;
    }

    @Override
    public void accept(Object value) {
        ImageOptions options = (ImageOptions) value;
        options.index = index;
        options.slotBackground = background;
        options.roundedCorners = rounded;
        options.showSearch = search;
    }
}
