/*
 * Pairs a LauncherDatabase with a new DbHelper built with argument 3.
 */
package unnamed;

public final class ComponentHolder2 {
    public final LauncherDatabase target;
    public final DbHelper helper;

    public ComponentHolder2(LauncherDatabase database) {
        this.target = database;
        this.helper = new DbHelper(3);
    }
}
