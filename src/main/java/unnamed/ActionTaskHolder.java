package unnamed;

import android.view.View;

/** After the home's page area got a new height, lays each page that differs out again. */
public final class ActionTaskHolder implements ChildVisitor {
    public final int height;

    public ActionTaskHolder(int height) {
        this.height = height;
    }

    @Override
    public boolean applyToChild(View view, int index, int rank) {
        if (view instanceof DockGridLayout && view.getHeight() != height) {
            view.requestLayout();
        }
        return false;
    }
}
