/*
 * Describes views that a container can size, reorder, refresh, reset and save state for;
 * isInteractive defaults to true.
 */
package unnamed;

import android.os.Parcelable;
import android.view.View;

public interface SavableView extends Recyclable {
    int getIndex();

    PageContainer2 getLayoutInfo();

    int getCount();

    int getHeight();

    void bringToFront();

    void refresh();

    int getWidth();

    default boolean isInteractive() {
        return true;
    }

    View getView();

    Parcelable createSavedState();

    Parcelable saveState();

    void reset();
}
