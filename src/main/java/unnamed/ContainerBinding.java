package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** A view binding whose root is the container that its presenter animates layout changes in. */
public final class ContainerBinding implements binding.ViewBinding {
    public final ViewGroup container;

    public ContainerBinding(ViewGroup container) {
        this.container = container;
    }

    @Override
    public View getRoot() {
        return container;
    }
}
