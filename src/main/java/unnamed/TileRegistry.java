package unnamed;

import java.util.HashMap;

/**
 * MetroScreen's notifiers by tile kind (ActionRunnable16 refreshes the PEOPLE and AGENDA tiles
 * through forKind); a kind with no notifier answers null.
 */
public final class TileRegistry {
    public final HashMap<TileKind, TileKindNotifier> notifiers = new HashMap<>();

    public TileKindNotifier forKind(TileKind kind) {
        return notifiers.get(kind);
    }
}
