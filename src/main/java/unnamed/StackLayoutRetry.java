package unnamed;

import android.os.Parcelable;

import java.util.Stack;

/**
 * Lays out a dropped widget stack again one frame later, while the stack view has no size yet,
 * with one retry fewer.
 */
public final class StackLayoutRetry implements Runnable {
    public final WidgetStackHandler handler;
    public final ComponentContext context;
    public final Stack stack;
    public final ProximityTarget target;
    public final ItemModel grid;
    public final Deletable item;
    public final LauncherItemEntity metaData;
    public final Parcelable state;
    public final int retries;

    public StackLayoutRetry(WidgetStackHandler handler, ComponentContext context, Stack stack, ProximityTarget target, ItemModel grid,
            Deletable item, LauncherItemEntity metaData, Parcelable state, int retries) {
        this.handler = handler;
        this.context = context;
        this.stack = stack;
        this.target = target;
        this.grid = grid;
        this.item = item;
        this.metaData = metaData;
        this.state = state;
        this.retries = retries;
    }

    @Override
    public final void run() {
        this.handler.layoutStackWidgets(this.context, this.stack, this.target, this.grid, this.item, this.metaData, this.state, this.retries - 1);
    }
}
