package unnamed;

import android.view.View;

/**
 * Carries a new grid guide to every page view of a space while its views are walked.
 */
public final class GuideUpdate implements ChildVisitor {
    public GuidePosition guide;

    /** guide: columns (position) and rows (length) of each page grid. */
    @Override
    public boolean applyToChild(View view, int index, int rank) {
        if (view instanceof DockGridLayout && guide.position > 0 && guide.length > 0) {
            ((DockGridLayout) view).setGridSize(guide.length, guide.position);
        }
        return false;
    }
}
