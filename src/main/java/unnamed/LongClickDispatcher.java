package unnamed;

import android.view.View;

/**
 * One long-click listener for two targets. Kind 0 returns whatever the folder menu returns; any
 * other kind always consumes the event.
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
            default:
                PinnedAppsSnapshotView.showItemMenu((PinnedAppsSnapshotView) this.owner, (AppInfo) this.argument, false);
                return true;
        }
    }
}
