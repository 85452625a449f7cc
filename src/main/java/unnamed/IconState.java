/*
 * Holds a drawable icon and a boolean flag array; both start null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class IconState {
    public Drawable icon;
    public boolean[] flags;
}
