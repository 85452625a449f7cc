/*
 * Adapts a DiffJob's old and new lists to a diff callback. Sizes come from the two lists, and item
 * comparisons go to the item callback held in the job's ListDiffer config.
 */
package unnamed;

import java.util.List;

public final class DiffCallback extends LauncherUtils5 {
    public final DiffJob diffData;

    public DiffCallback(DiffJob diffJob) {
        this.diffData = diffJob;
    }

    @Override
    public final boolean isCompatible(int i, int i2) {
        DiffJob diffJob = this.diffData;
        Object obj = ((List) diffJob.oldList).get(i);
        Object obj2 = ((List) diffJob.newList).get(i2);
        if (obj == null || obj2 == null) {
            if (obj == null && obj2 == null) {
                return true;
            }
            throw new AssertionError();
        }
        MiscUtils miscUtils = (MiscUtils) ((ListDiffer) diffJob.differ).config.itemCallback;
        return miscUtils.areContentsSame(obj, obj2);
    }

    @Override
    public final boolean isSupported(int i, int i2) {
        DiffJob diffJob = this.diffData;
        Object obj = ((List) diffJob.oldList).get(i);
        Object obj2 = ((List) diffJob.newList).get(i2);
        if (obj == null || obj2 == null) {
            return obj == null && obj2 == null;
        }
        return ((MiscUtils) ((ListDiffer) diffJob.differ).config.itemCallback).areItemsSame(obj, obj2);
    }

    @Override
    public final void onResize(int i, int i2) {
        DiffJob diffJob = this.diffData;
        Object obj = ((List) diffJob.oldList).get(i);
        Object obj2 = ((List) diffJob.newList).get(i2);
        if (obj == null || obj2 == null) {
            throw new AssertionError();
        }
        Object obj3 = ((ListDiffer) diffJob.differ).config.itemCallback;
    }

    @Override
    public final int getSize() {
        return ((List) this.diffData.newList).size();
    }

    @Override
    public final int getCount() {
        return ((List) this.diffData.oldList).size();
    }
}
