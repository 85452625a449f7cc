/*
 * A rounded highlight view that dims to half opacity and goes back to full opacity, and maps its
 * fixed variant number to a column count.
 */
package unnamed;

import android.content.Context;

public final class AlphaToggleView extends RoundedHighlightView {
    public final int variant;

    @Override
    public final void dim() {
        setAlpha(0.5f);
    }

    /**
     * Variant 0 gives 5 columns, 1 gives 3 and 2 gives 4; any other value, negatives included,
     * gives 2.
     */
    public final int getColumnCount() {
        switch (this.variant) {
            case 0:
                return 5;
            case 1:
                return 3;
            case 2:
                return 4;
            default:
                return 2;
        }
    }

    @Override
    public final void restoreAlpha() {
        setAlpha(1.0f);
    }

    public AlphaToggleView(Context context, int i) {
        super(context);
        this.variant = i;
    }
}
