/*
 * Routes a two-argument callback for one tile id to a MetroScreen: mode 0 posts a TaskRunnable9 to
 * the main thread, mode 1 saves a countdown tile's title and date, and other modes open the tile
 * with an animation.
 */
package unnamed;

import android.view.View;

import java.util.function.BiConsumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Behaviour is chosen by mode, and the argument types depend on it: 0 takes a String and a
 * float[], 1 takes title and date Strings, and any other value takes a View and LauncherItemEntity.
 */
public final class TrackActionConsumer implements BiConsumer {

    public final int mode;
    public final MetroScreen host;
    public final long trackId;

    public TrackActionConsumer(MetroScreen host, long trackId, int mode) {
        this.mode = mode;
        this.host = host;
        this.trackId = trackId;
    }

    @Override
    public final void accept(Object first, Object second) {
        long trackId = this.trackId;
        MetroScreen host = this.host;
        switch (this.mode) {
            case 0:
                ThreadUtils.runOnMain(new TaskRunnable9(this.host, (String) first, this.trackId, (float[]) second, 5));
                return;
            case 1:
                String title = (String) first;
                String date = (String) second;
                // Nothing happens when no tile has this id.
                MetroTile tile = host.findTile(trackId);
                if (tile != null) {
                    // Without the entitlement, the countdown tutorial is shown and nothing is
                    // saved.
                    if (!host.entitlements.checkEntitlement()) {
                        host.showTileTutorial(TileKind.COUNTDOWN);
                        return;
                    }
                    LockedAppsRepository store = host.layoutStore;
                    // Keys already parsed from the tile's activityName are kept and only title and
                    // date are overwritten, so {"color":1} becomes
                    // {"color":1,"title":...,"date":...}; a null parse result starts from an empty
                    // object.
                    JSONObject data = CountdownProvider.parseJson(tile.activityName);
                    if (data == null) {
                        data = new JSONObject();
                    }
                    String json = "";
                    try {
                        json = data.put("title", title).put("date", date).toString();
                    } catch (JSONException e) {
                        Logger2.log(e);
                        return;
                    }
                    store.saveTileData(tile, json, new ActionRunnable16(host, 9));
                    return;
                }
                return;
            case 2:
            default:
                host.openTileAnimated((View) first, (LauncherItemEntity) second, trackId);
                return;
        }
    }
}
