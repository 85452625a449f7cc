/*
 * MarginLayoutParams carrying two extra ints, extra and order, both 0 unless set.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtraMarginLayoutParams extends ViewGroup.MarginLayoutParams {
    public int extra;
    public int order;

    /**
     * Copies margins and order from the source; extra is not copied and stays 0.
     */
    public ExtraMarginLayoutParams(ExtraMarginLayoutParams extraMarginLayoutParams) {
        super(extraMarginLayoutParams);
        this.order = 0;
        this.order = extraMarginLayoutParams.order;
    }

    public ExtraMarginLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.order = 0;
    }

    /**
     * Width, height and margins come from the XML attributes; extra and order keep 0.
     */
    public ExtraMarginLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtraMarginLayoutParams(int i, int i2) {
        super(i, i2);
    }
}
