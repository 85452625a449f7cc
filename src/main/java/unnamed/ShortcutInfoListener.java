package unnamed;

/**
 * Receives the app_labels row of an item (IconEditHelper.resolveDrawableAsync); null when the item
 * has none.
 */
public interface ShortcutInfoListener {
    void onShortcutInfo(LauncherAppItem row);
}
