/*
 * A BiConsumer that passes its two arguments, along with a stored screen, tile and index, to one
 * of two MetroScreen edit-mode routines, run through ThreadUtils.runOnMain. The type chosen at
 * construction picks the routine and the argument types.
 */
package unnamed;

import java.util.List;
import java.util.function.BiConsumer;

public final class TaskConsumer2 implements BiConsumer {
    public final int type;
    public final MetroScreen screen;
    public final MetroTile tile;
    public final int index;

    public TaskConsumer2(MetroScreen metroScreen, MetroTile metroTile, int i2,
                                         int i3) {
        this.type = i3;
        this.screen = metroScreen;
        this.tile = metroTile;
        this.index = i2;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        // Type 0 expects a list of groups and a list of tiles and opens the Metro edit mode. Any
        // other type expects a string and a float-array drag offset and opens the app-shortcut
        // edit mode; wrong argument types throw ClassCastException.
        switch (this.type) {
            case 0:
                List<MetroGroup> groups = (List) obj;
                List<MetroTile> tiles = (List) obj2;
                MetroScreen metroScreen = this.screen;
                MetroTile metroTile = this.tile;
                int i2 = this.index;
                ThreadUtils.runOnMain(
                        () -> metroScreen.lambda$startMetroEditMode$34(metroTile, i2, groups, tiles));
                return;
            default:
                String str = (String) obj;
                float[] dragOffset = (float[]) obj2;
                MetroScreen metroScreen2 = this.screen;
                MetroTile metroTile2 = this.tile;
                int i3 = this.index;
                ThreadUtils.runOnMain(
                        () -> metroScreen2.lambda$startAppShortcutEditMode$25(str, metroTile2, i3,
                                dragOffset));
                return;
        }
    }
}
