package unnamed;

import android.view.View;

/**
 * Clicks on LauncherStyleSelectView: kind 0 a style item (it is scrolled to the center and
 * selected), kind 1 the next button (the selected style is applied).
 */
public final class StyleClickListener implements View.OnClickListener {
    public final LauncherStyleSelectView view;
    public final int kind;

    public StyleClickListener(LauncherStyleSelectView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 1) {
            view.applyStyleAndFinish();
            return;
        }
        view.scrollToView(v, true);
        view.selectStyleView(v);
    }
}
