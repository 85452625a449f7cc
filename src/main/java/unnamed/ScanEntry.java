/*
 * Pairs an app item with its integer position; neither can change after construction.
 */
package unnamed;

public final class ScanEntry {
    public final int position;
    public final LauncherAppItem info;

    public ScanEntry(int position, LauncherAppItem info) {
        this.info = info;
        this.position = position;
    }
}
