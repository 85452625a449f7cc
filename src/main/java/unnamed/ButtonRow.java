package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A horizontal row of a bottom sheet that holds one button's icon and label.
 */
public class ButtonRow extends LinearLayout {
    public ButtonRow(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
