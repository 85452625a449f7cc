/*
 * Orders views by the grid index that FolderModule.resolveGridIndex gives each one from its child
 * position in the parent layout and the layer.
 */
package unnamed;

import android.view.View;

import java.util.Comparator;

public final class ViewOrderComparator implements Comparator {
    public final DockGridLayout parent;
    public final int layer;

    public ViewOrderComparator(FolderModule folderModule, DockGridLayout parent, int layer) {
        this.parent = parent;
        this.layer = layer;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        View view = (View) first;
        View view2 = (View) second;
        DockGridLayout dockGridLayout = this.parent;
        int layer = this.layer;
        // Integer.compare avoids the overflow a subtraction could hit; a view that is not a child
        // of the parent is passed the child index -1.
        return Integer.compare(FolderModule.resolveGridIndex(view, dockGridLayout.indexOfChild(view), layer), FolderModule.resolveGridIndex(view2, dockGridLayout.indexOfChild(view2), layer));
    }
}
