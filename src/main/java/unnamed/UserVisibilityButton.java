/*
 * ImageButton that records the visibility set through setVisibility apart from visibility changes
 * made internally with saveAsUserSet false, and getUserSetVisibility returns the recorded value.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public abstract class UserVisibilityButton extends ImageButton {

    /**
     * Starts at 0, which equals View.VISIBLE, until a visibility is recorded.
     */
    public int userVisibility;

    public UserVisibilityButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final int getUserSetVisibility() {
        return userVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        // Every call to the public setter is recorded as user-set.
        this.setVisibilityInternal(visibility, true);
    }

    // Only records the value as user-set when asked to
    public final void setVisibilityInternal(final int visibility, final boolean saveAsUserSet) {
        super.setVisibility(visibility);
        if (saveAsUserSet) {
            this.userVisibility = visibility;
        }
    }
}
