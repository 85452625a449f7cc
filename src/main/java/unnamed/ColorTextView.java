/*
 * A TextView that, whenever applyTheme is called, resolves its stored color resource id through
 * its context and sets the result as its text color.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

public final class ColorTextView extends TextView implements ThemeAware {
    public final int colorRes;

    public ColorTextView(Context context, int colorRes) {
        super(context);
        this.colorRes = colorRes;
    }

    @Override
    public final void applyTheme() {
        setTextColor(getContext().getColor(colorRes));
    }
}
