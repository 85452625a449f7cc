/*
 * Loads a card's content in two stages. Kind 0, built from the item, calls
 * StateHolder.loadShortcutsResult on the current thread and posts a kind 1 task with the result
 * through ThreadUtils.runOnMain. Kind 1 applies that result with setContent, but only if the card
 * still matches the snapshot taken when the first task was built.
 */
package unnamed;

public final class IconUpdateTask
        implements Runnable {

    @Override public final void run() {
        switch (kind) {
            case 0: {
                StateHolder holder =
                        StateHolder.loadShortcutsResult(
                                (LauncherItemEntity)payload);
                // The new task copies the snapshot fields so the main-thread stage can compare
                // them with the card's state at that moment.
                ThreadUtils.runOnMain(
                        new IconUpdateTask(
                                view,
                                index,
                                dataId,
                                version,
                                pkgName,
                                holder));
                break;
            }
            default: {
                StateHolder holder2 = (StateHolder)payload;
                // Each nested check drops a stale result. The card's clearGeneration must still
                // equal index, and the view must be attached and expanded. The metadata's id,
                // version and package name must match the captured ones, and
                // GridNormalizer.isAvailable must accept the adapter and the metadata.
                if (index == view.clearGeneration) {
                    if (view.isAttachedToWindow()) {
                        if (view.isExpanded()) {
                            if (view.getMetaData().id == dataId) {
                                if (view.getMetaData().version == version) {
                                    if (pkgName.equals(view.getMetaData().pkgName)) {
                                        if (GridNormalizer.isAvailable(view.adapter, view.getMetaData())) {
                                            view.setContent(holder2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Creates the loading stage (kind 0), with the item as payload.
     */
    public IconUpdateTask(
            CardView view,
            LauncherItemEntity item,
            int index,
            long dataId,
            long version,
            String pkgName) {

        super();

        this.kind = 0;
        this.view = view;
        this.payload = item;
        this.index = index;
        this.dataId = dataId;
        this.version = version;
        this.pkgName = pkgName;
    }

    /**
     * Creates the applying stage (kind 1), with the loaded state as payload.
     */
    public IconUpdateTask(
            CardView view,
            int index,
            long dataId,
            long version,
            String pkgName,
            StateHolder newState) {

        super();

        this.kind = 1;
        this.view = view;
        this.index = index;
        this.dataId = dataId;
        this.version = version;
        this.pkgName = pkgName;
        this.payload = newState;
    }

    public final int kind;

    public final CardView view;
    public final long dataId;
    public final long version;
    public final int index;
    public final String pkgName;
    /**
     * Holds the LauncherItemEntity for kind 0 and the StateHolder for kind 1; run casts it
     * according to kind.
     */
    public final Object payload;
}
