package unnamed;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final int mode;
    public final IconShapePanel owner;

    public TabClickListener(IconShapePanel panel, int mode) {
        this.mode = mode;
        this.owner = panel;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 selects tab 0; every other mode, not only 1, selects tab 1.
        switch (mode) {
            case 0:
                owner.selectTab(0);
                break;
            default:
                owner.selectTab(1);
                break;
        }
    }
}
