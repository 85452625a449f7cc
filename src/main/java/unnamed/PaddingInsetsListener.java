package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.core.view.WindowInsetsCompat;

public final class PaddingInsetsListener implements InsetsHandler {
    public final int mode;
    public final int bottomPadding;
    public final LinearLayout layout;

    public PaddingInsetsListener(LinearLayout layout, int bottomPadding, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.bottomPadding = bottomPadding;
    }

    // Pads the bottom of the layout by the navigation bar inset plus the base padding.
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.mode) {
            case 0:
                androidx.core.graphics.Insets insets = windowInsetsCompat.getInsets(2);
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
