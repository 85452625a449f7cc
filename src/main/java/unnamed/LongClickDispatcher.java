package unnamed;

import android.view.View;

import java.util.function.BiConsumer;

/**
 * One long-click listener for three targets. Kind 0 returns whatever the folder menu returns; any
 * other kind always consumes the event. Kind 5 (a Metro list row, AppsAdapter) hands the row's app to
 * the drawer's long-press consumer, as ClickDispatcher3 28 hands a tap to its launch consumer.
 */
public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int kind;
    public final Object owner;
    public final Object argument;

    /**
     * owner and argument must have the types that kind expects, or the casts in onLongClick throw.
     */
    public LongClickDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.kind) {
            case 0:
                return AppDrawerAdapter.showFolderMenu((AppDrawerAdapter) this.owner, (DragSource) this.argument, v);
            case 5: {
                BiConsumer consumer = ((AppDrawerView) ((AppsAdapter) this.owner).host).onAppLongPressed;
                // A null consumer drops the long press.
                if (consumer != null) consumer.accept(v, this.argument);
                return true;
            }
            default:
                PinnedAppsSnapshotView.showItemMenu((PinnedAppsSnapshotView) this.owner, (AppInfo) this.argument, false);
                return true;
        }
    }
}
