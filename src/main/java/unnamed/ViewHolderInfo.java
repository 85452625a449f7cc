/*
 * Holds a view with an index and an offset, all set once in the constructor.
 */
package unnamed;

import android.view.View;

public final class ViewHolderInfo {
    public final int index;

    public final int offset;

    public final View view;

    public ViewHolderInfo(View view, int i, int i2) {
        this.index = i;
        this.view = view;
        this.offset = i2;
    }
}
