package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The scrollable header of the app library's search page, above its list.
 */
public final class HeaderContainer extends LinearLayout {
    public HeaderContainer(Context context) {
        super(context);
    }
}
