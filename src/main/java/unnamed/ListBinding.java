/*
 * View binding that pairs a ConstraintLayout root with a RecyclerView; getRoot returns the layout,
 * and callers reach the list through the recyclerView field.
 */
package unnamed;

import binding.ViewBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding implements ViewBinding {
    public final ConstraintLayout layout;

    public final RecyclerView recyclerView;

    public ListBinding(ConstraintLayout layout, RecyclerView recyclerView) {
        this.layout = layout;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.layout;
    }
}
