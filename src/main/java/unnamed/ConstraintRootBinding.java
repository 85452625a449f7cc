/*
 * View binding holding a root ConstraintLayout and a FrameLayout container; getRoot returns the
 * ConstraintLayout.
 */
package unnamed;

import binding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintRootBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final FrameLayout frameContainer;

    /**
     * Arguments come in the order container, then root, the reverse of the field order.
     */
    public ConstraintRootBinding(FrameLayout frameContainer, ConstraintLayout root) {
        this.root = root;
        this.frameContainer = frameContainer;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
