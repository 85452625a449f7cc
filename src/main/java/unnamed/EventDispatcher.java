/*
 * When run, writes its LauncherAppItem through the owner repository's store. The store must be an
 * AppLabelDao_Impl or the cast throws ClassCastException.
 */
package unnamed;

public final class EventDispatcher implements Runnable {
    public final int kind;

    public final AppLabelRepository owner;

    public final LauncherAppItem item;

    public EventDispatcher(AppLabelRepository appLabelRepository, LauncherAppItem launcherAppItem, int i) {
        this.kind = i;
        this.owner = appLabelRepository;
        this.item = launcherAppItem;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AppLabelDao_Impl) this.owner.store).update(this.item);
                break;
            default:
                ((AppLabelDao_Impl) this.owner.store).update(this.item);
                break;
        }
    }
}
