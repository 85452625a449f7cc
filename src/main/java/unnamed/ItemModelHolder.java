package unnamed;

import android.view.View;

/**
 * An entry of the menu overlay's transition stack: the panel it shows and its type (3, 4 and 5
 * are the kinds that let touches through to the window container beneath).
 */
public interface ItemModelHolder {
    View getView();

    int getType();
}
