package unnamed;

import android.widget.TextView;

/** Something that shows a text label, set on the main thread once the text is loaded. */
public class LabelHolder {
    public TextView label;
}
