/*
 * Immutable holder pairing a LauncherWidgetManager and a PendingShortcutOperation with an index;
 * the constructor takes the index last.
 */
package unnamed;

public final class SlotBinding {
    public final int index;
    public final LauncherWidgetManager provider;
    public final PendingShortcutOperation descriptor;

    public SlotBinding(LauncherWidgetManager launcherWidgetManager, PendingShortcutOperation pendingShortcutOperation, int index) {
        this.index = index;
        this.provider = launcherWidgetManager;
        this.descriptor = pendingShortcutOperation;
    }
}
