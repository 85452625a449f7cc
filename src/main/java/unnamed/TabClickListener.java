package unnamed;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final int mode;
    public final IconShapePanel owner;
    public final CategoryManagePage page;

    public TabClickListener(IconShapePanel panel, int mode) {
        this.mode = mode;
        this.owner = panel;
        this.page = null;
    }

    /** The category page's controls: mode 0 and 1 pick the preset or custom tab, 2 is the cloud card. */
    public TabClickListener(CategoryManagePage page, int mode) {
        this.mode = mode;
        this.owner = null;
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        if (page != null) {
            if (mode == 2) {
                // The card flips the cloud category switch; using cloud categories still needs
                // the consent (isCloudCategoryAllowed).
                BackupUtils2.setCloudCategoryEnabled(!BackupUtils2.isCloudCategoryEnabled());
                page.cloudSwitch.setChecked(!page.cloudSwitch.isChecked());
            } else if (page.tabMode != mode) {
                page.tabMode = mode;
                page.refreshList();
            }
            return;
        }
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
