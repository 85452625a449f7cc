/*
 * A NestedScrollView that can keep a background drawable resource id and set it on request through
 * BackgroundApplicable. The id is read from the layout's "background" attribute when inflated, or
 * set on the public field. applyBackground must then be called to show it.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public abstract class BaseScrollView extends NestedScrollView implements BackgroundApplicable {
    public Integer backgroundRes;

    /**
     * Hook for subclasses; only the one-argument constructor calls it, after the super constructor
     * has run.
     */
    public void onInit() {
    }

    @Override // unnamed.BackgroundApplicable
    public final void applyBackground() {
        // A null id leaves the current background untouched, as when the one-argument constructor
        // was used.
        if (this.backgroundRes != null) {
            setBackground(getResources().getDrawable(this.backgroundRes.intValue()));
        }
    }

    public BaseScrollView(Context context) {
        super(context);
        onInit();
    }

    public BaseScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (attributeSet != null) {
            this.backgroundRes = AttributeUtils.getResourceId(attributeSet, "background");
        }
    }

    public BaseScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (attributeSet != null) {
            this.backgroundRes = AttributeUtils.getResourceId(attributeSet, "background");
        }
    }
}
