/*
 * Combines the platform click and touch callbacks into one listener type and declares a shared
 * constant of that type.
 */
package unnamed;

import android.view.View;

public interface ClickTouchListener extends View.OnClickListener, View.OnTouchListener {
    dramerex.yo1 DEFAULT = dramerex.yo1.a;
}
