package unnamed;

import android.view.View;

/**
 * The bounds of a list's parent and children along one axis, for visibility checks: the parent's
 * usable range and each child's range including its margins.
 */
public interface BoundsCallback {
    int getParentStart();

    int getParentEnd();

    View getChildAt(int index);

    int getChildStart(View view);

    int getChildEnd(View view);
}
