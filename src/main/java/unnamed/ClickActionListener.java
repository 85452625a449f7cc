package unnamed;

import android.view.View;

import com.lanravik.launcher.R;

/**
 * Action 0 opens the create menu, 1 and 2 select pages by their title string, and any other value
 * navigates.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    public final MySetupsPanel owner;

    public ClickActionListener(MySetupsPanel mySetupsPanel, int i) {
        this.action = i;
        this.owner = mySetupsPanel;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        MySetupsPanel mySetupsPanel = this.owner;
        switch (i) {
            case 0:
                mySetupsPanel.showCreateMenu();
                return;
            case 1:
                mySetupsPanel.navigateTo(R.string.launcher_studio_create_setup_title);
                return;
            case 2:
                mySetupsPanel.navigateTo(R.string.launcher_studio_featured_setups_title);
                return;
            default:
                // 2147483638 is the import-setup event the share controller listens for.
                mySetupsPanel.postEvent(2147483638);
                return;
        }
    }
}
