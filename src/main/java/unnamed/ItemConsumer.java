package unnamed;

import java.util.function.Consumer;

/** Takes the items of a collection or a grid one at a time. */
public interface ItemConsumer extends Consumer {
    // Item-change hooks an item listener (ItemCallbackAdapter) overrides; a plain consumer
    // ignores them.
    default void onInserted(LauncherItemEntity item) {
    }

    default void onMoved(LauncherItemEntity item, LauncherItemEntity previous) {
    }

    default void onChanged(LauncherItemEntity item, LauncherItemEntity previous) {
    }

    default void onRemoved(LauncherItemEntity item) {
    }
}
