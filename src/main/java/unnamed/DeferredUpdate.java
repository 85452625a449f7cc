package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanravik.launcher.one.settings.handler.impl.main.home.padding.EdgeAdjustBar;

/**
 * Posted by an EdgeAdjustBar after its percent, range or orientation changed: sizes the fill line
 * to the bar's position within its range, along the bar's orientation. Kind 1 (posted from the
 * constructor, once the bar is laid out) also writes the percent label.
 */
public final class DeferredUpdate implements Runnable {
    public final EdgeAdjustBar bar;
    public final int kind;

    public DeferredUpdate(EdgeAdjustBar bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            bar.updatePercentText();
        }
        View fill = bar.fillView;
        if (fill == null || !(fill.getParent() instanceof View)) {
            return;
        }
        View track = (View) fill.getParent();
        boolean vertical = bar.orientation == LinearLayout.VERTICAL;
        int length = vertical
                ? track.getHeight() - track.getPaddingTop() - track.getPaddingBottom()
                : track.getWidth() - track.getPaddingLeft() - track.getPaddingRight();
        if (length <= 0) {
            return;
        }
        int size = Math.round(length * bar.getNormalizedPercent());
        ViewGroup.LayoutParams params = fill.getLayoutParams();
        if (params == null) {
            return;
        }
        if (vertical) {
            params.height = size;
        } else {
            params.width = size;
        }
        fill.setLayoutParams(params);
    }
}
