package unnamed;

import java.util.concurrent.Callable;

/**
 * The off-main half of CompositeHolder kind 1: the colour of the icon drawable the holder keeps in
 * primary, picked as WorkerTask picks a ShapedIconDrawable's colour.
 */
public final class HolderTask implements Callable {
    public final CompositeHolder holder;

    public HolderTask(CompositeHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object call() {
        return new WorkerTask(null, (ShapedIconDrawable) holder.primary).getState();
    }
}
