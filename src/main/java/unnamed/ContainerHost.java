package unnamed;

import android.view.View;

/**
 * A view that hosts launcher content and follows window blur; it finds its child shown under a
 * name (DockView), or null when it has none.
 */
public interface ContainerHost {
    View findViewByName(String name);
}
