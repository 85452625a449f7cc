package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class DropdownLayout extends FrameLayout {
    public DropdownLayout(Context context) {
        super(context);
    }
}
