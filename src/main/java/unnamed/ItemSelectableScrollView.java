package unnamed;

import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that also implements the OnItemSelectedListener interface.
 */
public abstract class ItemSelectableScrollView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
    /**
     * The superclass receives a null Context, and subclasses add none here.
     */
    protected ItemSelectableScrollView() {
        super(null);
    }
}
