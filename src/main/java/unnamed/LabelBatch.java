package unnamed;

import java.util.List;

/**
 * Labels of one page load, filled in by index as each label arrives; slots not yet answered
 * hold null. minor and revision identify the spec the page was loaded from.
 */
public final class LabelBatch {
    public final List labels;
    public final int minor;
    public final int revision;

    public LabelBatch(List labels, int minor, int revision) {
        this.labels = labels;
        this.minor = minor;
        this.revision = revision;
    }

    public synchronized void set(int index, Object label) {
        labels.set(index, label);
    }

    public synchronized Object get(int index) {
        return labels.get(index);
    }

    public synchronized int size() {
        return labels.size();
    }

    /** True once every slot holds a label. */
    public synchronized boolean isComplete() {
        for (Object label : labels) {
            if (label == null) {
                return false;
            }
        }
        return true;
    }
}
