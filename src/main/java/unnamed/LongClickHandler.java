package unnamed;

import android.view.View;

/**
 * One listener class serves several targets, picked by kind. 0 is a drawer item; 2 a desk item
 * view (DeskWorkspace) whose hold opens the item's desk menu; 50 a terminal suggestion chip
 * (ChipAdapter), handed to the adapter's long-click listener; any other value is the pinned strip,
 * which always consumes the event.
 */
public final class LongClickHandler implements View.OnLongClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public LongClickHandler(int kind, Object target, Object payload) {
        this.kind= kind;

        this.target = target;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0: return AppDrawerAdapter.showFolderMenu((AppDrawerAdapter) this.target, (DragSource) this.payload, view);
            case 2:
                ((DeskWorkspace) this.target).controller.showDesktopMenu((LabeledFrameLayout) this.payload);
                return true;
            case 50: {
                ClickListener2 listener = ((ChipAdapter) this.target).longClickListener;
                if (listener != null) listener.accept(this.payload);
                return true;
            }

            default:
                PinnedAppsStripView.showItemPopup((PinnedAppsStripView) this.target, (AppInfo) this.payload, false);
                return true;
        }
    }
}
