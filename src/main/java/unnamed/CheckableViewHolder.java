/*
 * Holds the title and checkbox of a row whose container has a TextView at child 0 and a CheckBox
 * at child 1.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class CheckableViewHolder extends ViewHolderBase {
    public final CheckBox checkBox;
    public final TextView title;

    public CheckableViewHolder(LinearLayoutCompat container) {
        super(container);
        this.title = (TextView) container.getChildAt(0);
        this.checkBox = (CheckBox) container.getChildAt(1);
    }
}
