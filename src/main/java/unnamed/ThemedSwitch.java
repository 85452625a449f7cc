package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The switch of the drawer's option rows; the row tints it for the theme.
 */
public final class ThemedSwitch extends SwitchCompat {
    public ThemedSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
