package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * The tint a view keeps for its drawable: the colour list and blend mode, each with a flag for
 * whether it was set. A cleared state (neither set) removes any colour filter.
 */
public final class TintState {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintList;
    public boolean hasTintMode;

    public void clear() {
        this.tintList = null;
        this.tintMode = null;
        this.hasTintList = false;
        this.hasTintMode = false;
    }
}
