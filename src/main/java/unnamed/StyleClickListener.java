package unnamed;

import android.view.View;

/** Clicks of the style picker: kind 0 selects the clicked style item, kind 1 (next) applies the selected style. */
public final class StyleClickListener implements View.OnClickListener {
    public final LauncherStyleSelectView owner;
    public final int kind;

    public StyleClickListener(LauncherStyleSelectView owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            owner.selectStyleView(view);
        } else {
            owner.applyStyleAndFinish();
        }
    }
}
