/*
 * Applies navigation-bar insets (inset type 2) as spacing. Cases 0 to 5 and the default run
 * identical code, so every mode other than 7 behaves the same way. In those modes the layout keeps
 * its left, top and right padding, and its bottom padding becomes the bottom inset plus
 * bottomPadding. Mode 7, from the four-argument constructor, instead pads the view passed to the
 * callback at the sides by the stored side paddings plus the side insets. It also sets the
 * layout's bottom margin to bottomPadding plus the bottom inset. Every mode returns the insets it
 * was given, unconsumed.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.core.view.WindowInsetsCompat;

public final class PaddingInsetsListener implements InsetsHandler {
    public final int mode;
    public final int bottomPadding;
    public final LinearLayout layout;
    public final int leftPadding;
    public final int rightPadding;

    /**
     * mode is stored as given, but any value other than 7 takes the bottom-padding path; the side
     * paddings are 0 and unused there.
     */
    public PaddingInsetsListener(LinearLayout layout, int bottomPadding, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.bottomPadding = bottomPadding;
        this.leftPadding = 0;
        this.rightPadding = 0;
    }

    /**
     * Mode 7: the view it is set on keeps its side paddings plus the navigation bar's side insets,
     * and bar (layout) keeps its bottom margin plus the bottom inset.
     */
    public PaddingInsetsListener(int leftPadding, int rightPadding, int bottomMargin, LinearLayout bar) {
        this.mode = 7;
        this.layout = bar;
        this.bottomPadding = bottomMargin;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
    }

    // Pads the bottom of the layout by the navigation bar inset plus the base padding.
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.mode) {
            case 7: {
                androidx.core.graphics.Insets bars = windowInsetsCompat.getInsets(2);
                // Side paddings are rebuilt from the stored base on each pass, not added to the
                // current padding, so repeated passes do not grow them. For example, leftPadding
                // 16 and a left inset of 48 give 64.
                view.setPadding(this.leftPadding + bars.left, view.getPaddingTop(),
                    this.rightPadding + bars.right, view.getPaddingBottom());
                // The layout's params must be MarginLayoutParams for this cast.
                android.view.ViewGroup.MarginLayoutParams params =
                    (android.view.ViewGroup.MarginLayoutParams) this.layout.getLayoutParams();
                // max(0, ...) keeps the margin from going below the stored bottomMargin; for
                // example, a margin of 24 and an inset of 0 stays 24.
                params.bottomMargin = this.bottomPadding + Math.max(0, bars.bottom);
                this.layout.setLayoutParams(params);
                return windowInsetsCompat;
            }
            case 0:
                androidx.core.graphics.Insets insets = windowInsetsCompat.getInsets(2);
                // The bottom padding is recomputed from bottomPadding rather than added to the
                // current padding. For example, bottomPadding 8 and a 42 px bar give 50, and a
                // later pass with 0 gives 8 again.
                this.layout.setPadding(this.layout.getPaddingLeft(), 
                    this.layout.getPaddingTop(), 
                    this.layout.getPaddingRight(),
                    Math.max(0, insets.bottom) + this.bottomPadding);
                return windowInsetsCompat;
            case 1:
                insets = windowInsetsCompat.getInsets(2);
                this.layout.setPadding(this.layout.getPaddingLeft(), 
                    this.layout.getPaddingTop(), 
                    this.layout.getPaddingRight(),
                    Math.max(0, insets.bottom) + this.bottomPadding);
                return windowInsetsCompat;
            case 2:
                insets = windowInsetsCompat.getInsets(2);
                this.layout.setPadding(this.layout.getPaddingLeft(), 
                    this.layout.getPaddingTop(), 
                    this.layout.getPaddingRight(),
                    Math.max(0, insets.bottom) + this.bottomPadding);
                return windowInsetsCompat;
            case 3:
                insets = windowInsetsCompat.getInsets(2);
                this.layout.setPadding(this.layout.getPaddingLeft(), 
                    this.layout.getPaddingTop(), 
                    this.layout.getPaddingRight(),
                    Math.max(0, insets.bottom) + this.bottomPadding);
                return windowInsetsCompat;
            case 4:
                insets = windowInsetsCompat.getInsets(2);
                this.layout.setPadding(this.layout.getPaddingLeft(), 
                    this.layout.getPaddingTop(), 
                    this.layout.getPaddingRight(),
                    Math.max(0, insets.bottom) + this.bottomPadding);
                return windowInsetsCompat;
            case 5:
                insets = windowInsetsCompat.getInsets(2);
                this.layout.setPadding(this.layout.getPaddingLeft(), 
                    this.layout.getPaddingTop(), 
                    this.layout.getPaddingRight(),
                    Math.max(0, insets.bottom) + this.bottomPadding);
                return windowInsetsCompat;
            default:
                insets = windowInsetsCompat.getInsets(2);
                this.layout.setPadding(this.layout.getPaddingLeft(), 
                    this.layout.getPaddingTop(), 
                    this.layout.getPaddingRight(),
                    Math.max(0, insets.bottom) + this.bottomPadding);
                return windowInsetsCompat;
        }
    }
}
