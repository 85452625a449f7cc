/*
 * An ArrayList tagged with a mode number that makes removeRange public; every mode, 5 included,
 * removes through ArrayList's own removeRange.
 */
package unnamed;

import java.util.ArrayList;

public final class ModeList extends ArrayList {
    public final int mode;

    public ModeList(int mode) {
        this.mode = mode;
    }

    @Override // java.util.ArrayList
    public void removeRange(int fromIndex, int toIndex) {
        switch(this.mode) {
            case 5:
                super.removeRange(fromIndex, toIndex);
                return;
            default:
                super.removeRange(fromIndex, toIndex);
                return;
        }
    }
}
