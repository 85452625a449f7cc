package unnamed;

import java.util.function.Consumer;

/**
 * Told the id of a tile that was just added and still needs its content: kind 0 a photo tile,
 * whose photo the image picker gives (TrackActionConsumer 0 stores it), kind 1 a countdown tile,
 * whose title and date the countdown picker gives (TrackActionConsumer 1 stores them).
 */
public final class TilePickCallback implements Consumer {
    public final int kind;
    public final MetroScreen screen;

    public TilePickCallback(int kind, MetroScreen screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void accept(Object tile) {
        if (tile == null) {
            return;
        }
        long tileId = (Long) tile;
        if (kind == 0) {
            // The new tile is a medium one (2 by 2) and has no crop yet.
            ((TaskDispatcher2) screen.hostServices).openImagePicker(DisplayMode.M.columns, DisplayMode.M.rows,
                    new float[0], new TrackActionConsumer(screen, tileId, 0));
            return;
        }
        ((BaseActivity) screen.getContext()).addGlobalView(new CountdownPickerView(screen.getContext(),
                screen.settingsTheme(), null, null, new TrackActionConsumer(screen, tileId, 1)));
    }
}
